/*
 * Continuation used to resume ParamsMapFlow.a: invokeSuspend keeps the resumed value in result,
 * sets the top bit of label and calls a again with null and itself.
 */
package app.ble.internal;

import X3.d_2;

import Z3.c_2;

public final class ContinuationWithFlow extends c_2 {
    public final ParamsMapFlow owner;
    public Object result;
    public int label;

    public ContinuationWithFlow(ParamsMapFlow paramsMapFlow, d_2 continuation) {
        super(continuation);
        this.owner = paramsMapFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
