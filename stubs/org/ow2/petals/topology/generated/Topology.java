// Stand-in for the generated topology model: only what this project calls.
package org.ow2.petals.topology.generated;

/**
 * A topology, as held by the registry.
 */
public class Topology {
}
