/*
 * Suspend lambda that takes a ValuePair and calls a two-argument function with its first and
 * second values, completing with Unit without suspending.
 */
package app.ble.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import tuples.ValuePair;

/**
 * Suspend lambda that unpacks a pair and passes both values on to a two-argument function.
 */
public final class ValueLambda extends SuspendLambda implements Function2 {
    public Object value;

    /**
     * Receives the pair unpacked into two arguments, in order.
     */
    public final Function2 action;

    public ValueLambda(Function2 function2, Continuation $completion) {
        super(2, $completion);
        this.action = function2;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The per-call copy holds this pair and shares action.
        ValueLambda completion = new ValueLambda(action, $completion);
        completion.value = value;
        return completion;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A non-ValuePair argument throws ClassCastException before the body runs.
        return ((ValueLambda) create((ValuePair) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.imagepipeline.nativecode.b_2.C(result);
        ValuePair pair = (ValuePair) this.value;
        Object first = pair.first;
        // A null pair throws NullPointerException when first is read. The function's return value
        // is dropped.
        action.invoke(first, pair.second);
        return Unit.INSTANCE;
    }
}
