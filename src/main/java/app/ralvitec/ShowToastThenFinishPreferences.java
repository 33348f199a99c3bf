/*
 * Displays a short toast and then finishes the activity hosting an AutoOffAfterFragment. It takes
 * a Throwable that is only type-checked; invoke builds a new instance through create, which keeps
 * the fragment, and runs the body immediately, returning Unit.
 */
package app.ralvitec;

import android.content.Context;
import android.widget.Toast;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;

public final class ShowToastThenFinishPreferences extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AutoOffAfterFragment fragment;

    public ShowToastThenFinishPreferences(AutoOffAfterFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowToastThenFinishPreferences(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Throwable or null, otherwise this cast throws
        // ClassCastException.
        return ((ShowToastThenFinishPreferences) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Context context = this.fragment.getActivity();
        // The int overload of makeText takes a string resource id; 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, 2131886285, 0).show();
        // requireActivity fails with IllegalStateException when the fragment has no activity.
        this.fragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
}
