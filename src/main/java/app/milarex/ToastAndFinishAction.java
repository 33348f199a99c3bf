package app.milarex;

import android.widget.Toast;
import lambdas.SuspendLambda;
import functions.Function2;
import coroutines.Continuation;
import base.Unit;
import intrinsics.CoroutineSingletons;
import com.facebook.imagepipeline.nativecode.b_2;

public final class ToastAndFinishAction extends SuspendLambda  implements Function2 {
  public final MilaRexPagerFragment fragment;

  /**
   * Arity 2: the lambda takes the error and the continuation.
   */
  public ToastAndFinishAction(MilaRexPagerFragment fragment, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new ToastAndFinishAction(fragment, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((ToastAndFinishAction)this.create((Throwable)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    b_2.C(result);
    // The toast shows before finishing so it is still queued against the activity's context.
    Toast.makeText(fragment.getActivity(), 2131886285, 0).show();
    // requireActivity throws if the fragment is no longer attached.
    fragment.requireActivity().finish();
    return Unit.INSTANCE;
  }
}
