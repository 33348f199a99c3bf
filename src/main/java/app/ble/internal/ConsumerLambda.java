/*
 * Suspend lambda of one argument plus a continuation that forwards a ViewState to a plain
 * function. Each invoke makes a fresh bound copy and runs it at once, never suspending.
 */
package app.ble.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that passes the received state on to a one-argument function.
 */
public final class ConsumerLambda extends SuspendLambda implements Function2 {
    public Object value;

    public final Function1 action;

    public ConsumerLambda(Function1 owner, Continuation continuation) {
        super(2, continuation);
        this.action = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A new instance per call shares action but keeps its own value, so one lambda can be
        // invoked repeatedly without the calls overwriting each other's state.
        ConsumerLambda lambda = new ConsumerLambda(this.action, continuation);
        lambda.value = value;

        return lambda;
    }

    @Override
    public final Object invoke(Object state, Object continuation) {
        // The cast to ViewState throws ClassCastException for any other argument. The body
        // finishes synchronously, so the caller always receives Unit.
        return ((ConsumerLambda) create((ViewState) state, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.imagepipeline.nativecode.b_2.C(result);
        ViewState state = (ViewState) this.value;
        this.action.invoke(state);
        return Unit.INSTANCE;
    }
}
