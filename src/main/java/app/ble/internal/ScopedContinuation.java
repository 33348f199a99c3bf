/*
 * Continuation frame for StaticContentRepository.emit. When resumed, it stores the result, ORs
 * Integer.MIN_VALUE into label to signal resumption, and re-enters emit with a null value and
 * itself.
 */
package app.ble.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScopedContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StaticContentRepository target;

    public ScopedContinuation(StaticContentRepository target, Continuation continuation) {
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
