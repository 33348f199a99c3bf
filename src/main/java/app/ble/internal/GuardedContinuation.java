/*
 * Resumption frame for TransformCollector.emit. It stores the result it is resumed with, sets the
 * top bit of label to flag the resumption, and calls emit again with null and itself.
 */
package app.ble.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GuardedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TransformCollector target;

    public GuardedContinuation(TransformCollector target, Continuation continuation) {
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
