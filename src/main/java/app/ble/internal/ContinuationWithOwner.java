/*
 * Continuation for ExportFragment.a: on resume it records the value in result, marks label with
 * Integer.MIN_VALUE and re-enters a, passing null and itself.
 */
package app.ble.internal;

import X3.d_2;

import Z3.c_2;

public final class ContinuationWithOwner extends c_2 {
    public final ExportFragment owner;
    public Object result;
    public int label;

    public ContinuationWithOwner(ExportFragment exportFragment, d_2 continuation) {
        super(continuation);
        this.owner = exportFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, this);
    }
}
