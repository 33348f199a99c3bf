/*
 * Suspend lambda that ignores the ViewState it receives and asks its view to redraw through
 * postInvalidate, finishing without suspending.
 */
package app.ble.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that asks the bound view to invalidate itself.
 */
public final class InvalidateLambda extends SuspendLambda implements Function2 {
    /**
     * Held as the androidx.fragment type but cast to InvalidatableView when run, so any other view
     * fails there with ClassCastException.
     */
    public final androidx.fragment.app.I_2 view;

    public InvalidateLambda(androidx.fragment.app.I_2 view, Continuation $completion) {
        super(2, $completion);
        this.view = view;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The value is dropped, since the body uses only view; the copy just binds the new
        // continuation.
        return new InvalidateLambda(view, $completion);
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // The argument is still cast to ViewState, so any other type fails here with
        // ClassCastException.
        return ((InvalidateLambda) this.create((ViewState) state, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.imagepipeline.nativecode.b_2.C(result);
        ((InvalidatableView) this.view).postInvalidate();
        return Unit.INSTANCE;
    }
}
