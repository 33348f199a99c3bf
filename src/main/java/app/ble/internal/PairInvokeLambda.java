/*
 * Three-argument suspend lambda, two values plus a continuation, that hands both values to a plain
 * two-argument function and finishes without suspending.
 */
package app.ble.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Suspend lambda that passes its two arguments on to a plain two-argument function.
 */
public final class PairInvokeLambda extends SuspendLambda implements Function3 {
    public Object first;
    public Object second;

    /**
     * Shared by every copy made in invoke and never null-checked, so a null block throws
     * NullPointerException when the copy runs.
     */
    public final Function2 block;

    public PairInvokeLambda(Function2 function2, Continuation continuation) {
        super(3, continuation);
        this.block = function2;
    }

    @Override
    public final Object invoke(Object first, Object second, Object $completion) {
        Continuation continuation = (Continuation) $completion;
        PairInvokeLambda completion = new PairInvokeLambda(block, continuation);
        completion.first = first;
        completion.second = second;
        Unit unit = Unit.INSTANCE;
        completion.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.imagepipeline.nativecode.b_2.C(result);
        Object first = this.first;
        Object second = this.second;
        // Arguments are passed in the order received, with no casts, and whatever block returns is
        // dropped.
        block.invoke(first, second);
        return Unit.INSTANCE;
    }
}
