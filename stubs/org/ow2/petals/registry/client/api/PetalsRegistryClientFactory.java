// Stand-in for the registry client API's factory: only what this project calls.
package org.ow2.petals.registry.client.api;

import org.ow2.petals.registry.client.api.exception.ConnectionErrorException;

/**
 * Creates clients of a registry.
 */
public interface PetalsRegistryClientFactory {

    PetalsRegistryClient createClient(String host, Integer port, String domainName, String passphrase)
            throws ConnectionErrorException;
}
