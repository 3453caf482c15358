// Stand-in for the registry client API's exception: only what this project calls.
package org.ow2.petals.registry.client.api.exception;

/**
 * Raised when the registry can't be reached.
 */
public class ConnectionErrorException extends Exception {

    private static final long serialVersionUID = 1L;
}
