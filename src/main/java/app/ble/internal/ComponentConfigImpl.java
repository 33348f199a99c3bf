/*
 * Concrete subclass of ComponentConfig that adds nothing and passes its four arguments up
 * unchanged.
 */
package app.ble.internal;

public final class ComponentConfigImpl extends ComponentConfig {
    public ComponentConfigImpl(boolean z, ResultConsumer resultConsumer, u4.e_2 scope, X3.i_2 dispatcher) {
        super(z, resultConsumer, scope, dispatcher);
    }
}
