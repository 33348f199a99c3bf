/*
 * Coroutine step for the profiles fragment: on a Throwable it shows a short setting-failed toast,
 * then finishes the hosting activity.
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

public final class ToastAndFinishActivityAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ManageProfilesFragment fragment;

  public ToastAndFinishActivityAction(ManageProfilesFragment fragment, Continuation $completion) {
    super(2, $completion);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The incoming value is not stored.
    return new ToastAndFinishActivityAction(fragment, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // Casts the first argument to Throwable, so any other type fails with ClassCastException
    // before create runs.
    return ((ToastAndFinishActivityAction)this.create((Throwable)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(result);
    // The literal 0 equals Toast.LENGTH_SHORT.
    Toast.makeText(fragment.getActivity(), R.string.setting_failed, 0).show();
    // Runs after the toast is queued; requireActivity throws IllegalStateException when the
    // fragment is detached.
    fragment.requireActivity().finish();
    return Unit.INSTANCE;
  }
}
