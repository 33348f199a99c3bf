/*
 * Continuation that re-enters StateFlowCollector.a when resumed; the value reaches a only through
 * the result field, because a receives null as its first argument.
 */
package app.ble.internal;

import X3.d_2;

import Z3.c_2;

public final class ContinuationWithState extends c_2 {
    public final StateFlowCollector owner;
    public Object result;
    public int label;

    public ContinuationWithState(StateFlowCollector stateFlowCollector, d_2 continuation) {
        super(continuation);
        this.owner = stateFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
