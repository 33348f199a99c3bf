/*
 * Continuation used by ExtendedParamsMapFlow.emit. On resumption it keeps the result, marks label
 * with Integer.MIN_VALUE as a resumed call, and re-enters emit passing null and itself.
 */
package app.ble.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuationAlt extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExtendedParamsMapFlow target;

    public ReadContinuationAlt(ExtendedParamsMapFlow restoreTarget, Continuation continuation) {
        super(continuation);
        this.target = restoreTarget;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return target.emit(null, this);
    }
}
