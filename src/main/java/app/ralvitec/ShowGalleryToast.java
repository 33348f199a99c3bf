/*
 * Shows a short toast in the context of the activity hosting an AutoBeanSelectFragment. The lambda
 * accepts a Throwable it ignores; invoke builds a fresh instance through create and executes it
 * immediately, and the body completes in one step with Unit.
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

public final class ShowGalleryToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AutoBeanSelectFragment fragment;

    public ShowGalleryToast(AutoBeanSelectFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowGalleryToast(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowGalleryToast) create((Throwable) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if resumed with a failed Result; invoke passes Unit, so that path never
        // throws.
        ResultKt.throwOnFailure(obj);
        Context context = this.fragment.getActivity();
        // getActivity returns null when detached, unlike requireActivity; 0 is Toast.LENGTH_SHORT.
        Toast.makeText(context, 2131886285, 0).show();
        return Unit.INSTANCE;
    }
}
