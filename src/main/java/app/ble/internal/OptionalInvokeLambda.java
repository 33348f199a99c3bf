/*
 * Suspend lambda that forwards any received value to an optional one-argument function and
 * completes with Unit without suspending.
 */
package app.ble.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that hands the received value to an optional callback.
 */
public final class OptionalInvokeLambda extends SuspendLambda implements Function2 {
    public Object value;

    public final Function1 action;

    public OptionalInvokeLambda(Function1 block, Continuation $completion) {
        super(2, $completion);
        this.action = block;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each call gets its own copy holding that call's value, while the callback is shared.
        OptionalInvokeLambda completion = new OptionalInvokeLambda(action, $completion);
        completion.value = value;
        return completion;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // The value is passed on uncast, so any type, null included, is accepted.
        return ((OptionalInvokeLambda) this.create(value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.imagepipeline.nativecode.b_2.C(result);
        Object value = this.value;
        Function1 action = this.action;
        // A null callback makes the call a no-op apart from returning Unit. The callback's own
        // return value is discarded.
        if (action != null) {
            action.invoke(value);
        }
        return Unit.INSTANCE;
    }
}
