package org.ow2.petals.registry.client.mock.junit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.rules.ExternalResource;
import org.ow2.petals.registry.client.api.PetalsRegistryClientFactory;
import org.ow2.petals.topology.generated.Topology;

/**
 * A JUnit rule standing in for a registry client: topologies registered in it are read through the clients of
 * {@link #getPetalsRegistryClientFactory()}. Each instance keeps its own registry, emptied when the test ends.
 */
public class PetalsRegistryClientApi extends ExternalResource {

    private final Map<String, Topology> topologies = new HashMap<>();

    private final PetalsRegistryClientFactory petalsRegistryClientFactory = (host, port, domainName,
            passphrase) -> () -> new ArrayList<>(this.topologies.values());

    @Override
    protected void after() {
        this.topologies.clear();
    }

    public PetalsRegistryClientFactory getPetalsRegistryClientFactory() {
        return this.petalsRegistryClientFactory;
    }

    public void registerTopology(final String topologyId, final Topology topology) {
        this.topologies.put(topologyId, topology);
    }

    /**
     * @return {@code true} if the topology was registered, {@code false} otherwise
     */
    public boolean unregisterTopology(final String topologyId) {
        return this.topologies.keySet().remove(topologyId);
    }
}
