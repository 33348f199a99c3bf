/*
 * Continuation frame for TimedSource.emit. invokeSuspend saves the result, sets the sign bit of
 * label to mark a resumption, and re-enters emit with null and this frame.
 */
package app.ble.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TimedSource target;

    public TimedContinuation(TimedSource target, Continuation continuation) {
        super(continuation);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return target.emit(null, this);
    }
}
