/*
 * Continuation frame for ComponentContainer.emit. invokeSuspend saves the resumed result, sets the
 * sign bit of label to mark a resumption, and re-enters emit with a null value and this frame.
 */
package app.ble.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelayedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ComponentContainer target;

    public DelayedContinuation(ComponentContainer owner, Continuation continuation) {
        super(continuation);
        this.target = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return target.emit(null, this);
    }
}
