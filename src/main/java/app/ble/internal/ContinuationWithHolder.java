/*
 * Resumes a suspended ExtendedParamsMapFlow.a. The resumed value goes into result, and label's
 * sign bit is set while its low bits stay as they were, so 2 becomes -2147483646; a is then called
 * again with this object.
 */
package app.ble.internal;

import X3.d_2;

import Z3.c_2;

public final class ContinuationWithHolder extends c_2 {
    public final ExtendedParamsMapFlow owner;
    public Object result;
    public int label;

    public ContinuationWithHolder(ExtendedParamsMapFlow extendedParamsMapFlow, d_2 continuation) {
        super(continuation);
        this.owner = extendedParamsMapFlow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
