/*
 * Suspend lambda that receives a one-argument function and applies it to the delegate of its
 * ResultConsumer, completing without suspending.
 */
package app.ble.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that applies the received function to the owner's delegate.
 */
public final class ProbeLambda extends SuspendLambda implements Function2 {
    public Object value;

    public final ResultConsumer owner;

    public ProbeLambda(ResultConsumer owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        // The copy shares owner and holds the function of this call.
        ProbeLambda lambda = new ProbeLambda(owner, completion);
        lambda.value = state;
        return lambda;
    }

    @Override
    public final Object invoke(Object function, Object continuation) {
        // The argument must be a Function1; anything else fails the cast with ClassCastException.
        return ((ProbeLambda) this.create((Function1) function, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // owner.delegate is read only when the body runs, so the function sees the delegate as it
        // is then. The function's return value is dropped.
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.imagepipeline.nativecode.b_2.C(result);
        ((Function1) this.value).invoke(owner.delegate);
        return Unit.INSTANCE;
    }
}
