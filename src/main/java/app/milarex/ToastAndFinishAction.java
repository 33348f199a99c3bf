/*
 * Coroutine step that, given a Throwable, shows a short setting-failed toast and then finishes the
 * activity hosting the pager fragment.
 */
package app.milarex;

import de.miritra.melitta.connect.R;
import android.widget.Toast;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ToastAndFinishAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MilaRexPagerFragment fragment;

  public ToastAndFinishAction(MilaRexPagerFragment fragment, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The Throwable is discarded; behavior does not depend on the error.
    return new ToastAndFinishAction(fragment, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((ToastAndFinishAction)this.create((Throwable)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // invoke resumes with Unit, so no exception is rethrown here on that path.
    ResultKt.throwOnFailure(result);
    // Duration 0 is Toast.LENGTH_SHORT.
    Toast.makeText(fragment.getActivity(), R.string.setting_failed, 0).show();
    // The toast is queued before finishing; requireActivity throws IllegalStateException if the
    // fragment has no activity.
    fragment.requireActivity().finish();
    return Unit.INSTANCE;
  }
}
