/*
 * Frame that resumes TransformCollector.emit. It keeps the result, sets the sign bit of label so
 * the resumption can be told from a fresh call, and calls emit with null and this frame.
 */
package app.ble.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopedContinuationAlt extends ContinuationImpl {
    public Object result;
    public int label;
    public final TransformCollector target;

    public ScopedContinuationAlt(TransformCollector target, Continuation continuation) {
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
