/*
 * Suspend lambda that takes a ValueTriple, spreads its first, second and third values over a
 * three-argument function, and completes with Unit without suspending.
 */
package app.ble.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import tuples.ValueTriple;

/**
 * Suspend lambda that unpacks a triple and passes its values on to a three-argument function.
 */
public final class StateLambda extends SuspendLambda implements Function2 {
    public Object value;

    /**
     * Shared by every copy; it receives the triple's values as separate arguments.
     */
    public final Function3 action;

    public StateLambda(Function3 function3, Continuation $completion) {
        super(2, $completion);
        this.action = function3;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // Each copy holds its own triple and shares action.
        StateLambda completion = new StateLambda(action, $completion);
        completion.value = value;
        return completion;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // A non-ValueTriple argument fails the cast with ClassCastException.
        return ((StateLambda) create((ValueTriple) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.imagepipeline.nativecode.b_2.C(result);
        ValueTriple triple = (ValueTriple) this.value;
        // A null triple throws NullPointerException here. The three values are passed in order,
        // and the function's result is dropped.
        Object first = triple.first;
        action.invoke(first, triple.second, triple.third);
        return Unit.INSTANCE;
    }
}
