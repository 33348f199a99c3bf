/*
 * Suspend lambda holding a TemperatureFragment; running it finishes that fragment's host activity.
 * invoke produces a new copy via create and executes the body at once, which has no suspension
 * point and returns Unit.
 */
package app.ralvitec;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class FinishLeafActivity extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TemperatureFragment fragment;

    public FinishLeafActivity(TemperatureFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FinishLeafActivity(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FinishLeafActivity) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failed Result on resume makes this throw; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        // Throws IllegalStateException if no activity is attached.
        this.fragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
}
