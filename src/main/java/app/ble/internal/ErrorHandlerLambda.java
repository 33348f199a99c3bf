/*
 * Suspend lambda that receives a Throwable and hands it to an optional function. Each invoke
 * builds a bound copy and runs it straight through without suspending.
 */
package app.ble.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that hands the received error to an optional handler.
 */
public final class ErrorHandlerLambda extends SuspendLambda implements Function2 {
    public Object error;

    public final Function1 action;

    public ErrorHandlerLambda(Function1 function1, Continuation $completion) {
        super(2, $completion);
        this.action = function1;
    }

    @Override
    public final Continuation create(Object error, Continuation $completion) {
        // The copy shares action with this instance and holds only the error of this call.
        ErrorHandlerLambda handler = new ErrorHandlerLambda(action, $completion);
        handler.error = error;
        return handler;
    }

    @Override
    public final Object invoke(Object error, Object continuation) {
        // A non-Throwable argument fails the cast with ClassCastException before any handler runs.
        return ((ErrorHandlerLambda) this.create((Throwable) error, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.imagepipeline.nativecode.b_2.C(result);
        Throwable error = (Throwable) this.error;
        Function1 action = this.action;
        // With no function, the error is dropped silently and the call still completes with Unit.
        if (action != null) {
            action.invoke(error);
        }
        return Unit.INSTANCE;
    }
}
