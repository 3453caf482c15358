/*
 * Checks the PetalsRegistryClientApi JUnit rule, which holds topologies in memory and hands out a
 * client factory whose clients report them. Each test registers or unregisters topologies through
 * a rule, then counts what a client from that rule's factory returns. Name-ascending order lets
 * one test leave data behind for the next to check. The last test drives the rule by hand to check
 * clearing once the wrapped statement ends.
 */
package org.ow2.petals.registry.client.mock.junit;

import org.junit.Assert;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.Description;
import org.junit.runners.MethodSorters;
import org.junit.runners.model.Statement;
import org.ow2.petals.registry.client.api.exception.ConnectionErrorException;
import org.ow2.petals.topology.generated.Topology;

/**
 * Basic checks for the {@link PetalsRegistryClientApi} usage.
 * 
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PetalsRegistryClientApiTest {

    /**
     * Three separate rule instances, each with its own registry, so tests can compare them.
     */
    @Rule
    public final PetalsRegistryClientApi globalRegistryClientApi = new PetalsRegistryClientApi();

    @Rule
    public final PetalsRegistryClientApi registryClientApiOne = new PetalsRegistryClientApi();

    @Rule
    public final PetalsRegistryClientApi registryClientApiTwo = new PetalsRegistryClientApi();

    /**
     * Registers a topology and leaves it in place; the next test by name order checks it did not
     * survive.
     */
    @Test
    public void topologyRegistryClearedAtTheEnd_0() {

        this.globalRegistryClientApi.registerTopology("a-topology-id", new Topology());
    }

    @Test
    public void topologyRegistryClearedAtTheEnd_1() throws ConnectionErrorException {

        // NAME_ASCENDING runs this after _0, so zero here means the topology registered there was
        // cleared between tests.
        Assert.assertEquals("Unexpected number of topology in the topology registry", 0,
                this.globalRegistryClientApi.getPetalsRegistryClientFactory()
                        .createClient("localhost", Integer.valueOf(7900), "default-sample", "s3cr3t").getTopologies()
                        .size());

        // Leaves this test's own topology for the rule to clear after it ends.
        this.globalRegistryClientApi.registerTopology("a-topology-id", new Topology());
    }

    @Test
    public void oneTopologyRegistryPerPetalsAdminMockInstance() throws ConnectionErrorException {

        this.registryClientApiOne.registerTopology("a-topology-id", new Topology());

        // Rule one's client reports the single topology just registered.
        Assert.assertEquals(1,
                this.registryClientApiOne.getPetalsRegistryClientFactory()
                        .createClient("localhost", Integer.valueOf(7900), "default-sample", "s3cr3t").getTopologies()
                        .size());

        // Same connection arguments but rule two's client sees nothing, so the registry belongs to
        // the rule instance rather than to host, port or credentials.
        Assert.assertEquals(0,
                this.registryClientApiTwo.getPetalsRegistryClientFactory()
                        .createClient("localhost", Integer.valueOf(7900), "default-sample", "s3cr3t").getTopologies()
                        .size());

        this.registryClientApiTwo.registerTopology("another-topology-id", new Topology());

        // Rule two registering leaves rule one at 1; each rule counts only its own topologies.
        Assert.assertEquals(1,
                this.registryClientApiOne.getPetalsRegistryClientFactory()
                        .createClient("localhost", Integer.valueOf(7900), "default-sample", "s3cr3t").getTopologies()
                        .size());

        Assert.assertEquals(1,
                this.registryClientApiTwo.getPetalsRegistryClientFactory()
                        .createClient("localhost", Integer.valueOf(7900), "default-sample", "s3cr3t").getTopologies()
                        .size());
    }

    @Test
    public void unregisterTopologyPreviouslyRegistered() throws ConnectionErrorException {

        this.registryClientApiOne.registerTopology("a-topology-id", new Topology());
        Assert.assertEquals(1,
                this.registryClientApiOne.getPetalsRegistryClientFactory()
                        .createClient("localhost", Integer.valueOf(7900), "default-sample", "s3cr3t").getTopologies()
                        .size());

        // Returns true because the id is present; the count then drops from 1 to 0.
        Assert.assertTrue(this.registryClientApiOne.unregisterTopology("a-topology-id"));

        Assert.assertEquals(0,
                this.registryClientApiOne.getPetalsRegistryClientFactory()
                        .createClient("localhost", Integer.valueOf(7900), "default-sample", "s3cr3t").getTopologies()
                        .size());
    }

    @Test
    public void unregisterUnexistingTopology() {

        // An id never registered, on an empty registry, returns false.
        Assert.assertFalse(this.registryClientApiOne.unregisterTopology("unknown-topology-id"));
    }

    @Test
    public void topologyRegistryClearedWhenTheWrappedTestEnds() throws Throwable {

        // Not a @Rule field, so JUnit does not apply it; apply is called directly, with
        // Description.EMPTY since no real test is described.
        final PetalsRegistryClientApi rule = new PetalsRegistryClientApi();
        rule.apply(new Statement() {
            @Override
            public void evaluate() {
                rule.registerTopology("a-topology-id", new Topology());
            }
        }, Description.EMPTY).evaluate();

        // Once evaluate returns, the topology registered inside is gone, so the rule clears its
        // registry when the wrapped statement ends.
        Assert.assertEquals(0, rule.getPetalsRegistryClientFactory()
                .createClient("localhost", Integer.valueOf(7900), "default-sample", "s3cr3t").getTopologies().size());
    }
}
