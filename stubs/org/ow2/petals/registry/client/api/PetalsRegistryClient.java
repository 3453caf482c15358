// Stand-in for the registry client API's client: only what this project calls.
package org.ow2.petals.registry.client.api;

import java.util.List;

import org.ow2.petals.registry.client.api.exception.ConnectionErrorException;
import org.ow2.petals.topology.generated.Topology;

/**
 * A client of a registry.
 */
public interface PetalsRegistryClient {

    List<Topology> getTopologies() throws ConnectionErrorException;
}
