/*
 * Bundles an on/off flag, a result consumer, a scope and a dispatcher, all fixed at construction.
 */
package app.ble.internal;

public abstract class ComponentConfig {
    public final X3.i_2 dispatcher;
    public final boolean enabled;
    public final ResultHandler scope;
    public final p4.w_2 flow;

    public ComponentConfig(boolean z, ResultConsumer resultConsumer, u4.e_2 scope, X3.i_2 dispatcher) {
        this.enabled = z;
        // The consumer is kept in the field named scope, while the scope argument is kept in flow.
        this.scope = resultConsumer;
        this.flow = scope;
        this.dispatcher = dispatcher;
    }
}
