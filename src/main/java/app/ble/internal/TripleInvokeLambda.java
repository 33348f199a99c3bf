/*
 * Four-argument suspend lambda, three values plus a continuation, that passes the three values to
 * a plain three-argument function and completes without suspending.
 */
package app.ble.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Suspend lambda that passes its three arguments on to a plain three-argument function.
 */
public final class TripleInvokeLambda extends SuspendLambda implements Function4 {
    public Object first;
    public Object second;
    public Object third;

    /**
     * Shared with every per-call copy.
     */
    public final Function3 block;

    public TripleInvokeLambda(Function3 function3, Continuation continuation) {
        super(4, continuation);
        this.block = function3;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object $completion) {
        Continuation continuation = (Continuation) $completion;
        // There is no create step: a fresh instance is built here, filled with this call's
        // arguments, and run directly. Its result is ignored and Unit is returned.
        TripleInvokeLambda completion = new TripleInvokeLambda(block, continuation);
        completion.first = first;
        completion.second = second;
        completion.third = third;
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
        Object third = this.third;
        // Values keep their argument order and are not cast. block's return value is dropped, and
        // a null block throws NullPointerException.
        block.invoke(first, second, third);
        return Unit.INSTANCE;
    }
}
