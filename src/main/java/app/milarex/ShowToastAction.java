/*
 * Coroutine step that, given a Throwable, shows a short setting-failed toast through the
 * fragment's activity.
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

/**
 * Shows a toast for a reported error.
 */
public final class ShowToastAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final MilaRexFragment fragment;

  public ShowToastAction(MilaRexFragment fragment, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The Throwable is dropped; the toast text is the same for every error.
    return new ShowToastAction(fragment, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((ShowToastAction)this.create((Throwable)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // invoke resumes with Unit, so this rethrow does not fire on that path.
    ResultKt.throwOnFailure(result);
    // getActivity returns null while the fragment is detached; the toast uses it as its context.
    Toast.makeText(fragment.getActivity(), R.string.setting_failed, Toast.LENGTH_SHORT).show();
    return Unit.INSTANCE;
  }
}
