/*
 * Suspend lambda that hands a ViewState to a one-argument function. Each invoke creates a bound
 * copy and runs it immediately, without ever suspending.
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
public final class SingleArgLambdaAlt extends SuspendLambda implements Function2 {
    /**
     * Filled only on copies made by create; it remains null on an instance built directly by the
     * constructor.
     */
    public Object value;

    public final Function1 action;

    public SingleArgLambdaAlt(Function1 function1, Continuation $completion) {
        super(2, $completion);
        this.action = function1;
    }

    @Override
    public final Continuation create(Object state, Continuation $completion) {
        // The copy reuses action and stores only this call's state, so repeated invocations stay
        // independent.
        SingleArgLambdaAlt completion = new SingleArgLambdaAlt(action, $completion);
        completion.value = state;
        return completion;
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        // A non-ViewState argument throws ClassCastException at this cast. The call always returns
        // Unit, and the function's own result is dropped.
        return ((SingleArgLambdaAlt) create((ViewState) state, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.facebook.imagepipeline.nativecode.b_2.C(result);
        ViewState state = (ViewState) this.value;
        action.invoke(state);
        return Unit.INSTANCE;
    }
}
