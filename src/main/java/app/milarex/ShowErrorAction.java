/*
 * Coroutine step that reports a Throwable: a StorageException gets a short storage-error toast,
 * and any other error goes to Checks.showError together with the fragment's take-picture launcher.
 */
package app.milarex;

import de.miritra.melitta.connect.R;
import android.widget.Toast;
import app.freestyle.recipe.StorageException;
import common.Checks;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ShowErrorAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public Object error;
  public final MilaRexFragment fragment;

  public ShowErrorAction(MilaRexFragment fragment, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    ShowErrorAction action = new ShowErrorAction(fragment, completion);
    // The Throwable passed to invoke is stored here for invokeSuspend to branch on.
    action.error = value;
    return action;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((ShowErrorAction)this.create((Throwable)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // On the invoke path the resume value is Unit, which this check lets through.
    ResultKt.throwOnFailure(result);
    Throwable error = (Throwable)this.error;
    // instanceof is false for a null error, so a null value takes the Checks.showError branch.
    if (error instanceof StorageException) {
      Toast.makeText(fragment.requireContext(), R.string.storage_error, Toast.LENGTH_SHORT).show();
    } else {
      Checks.showError(fragment, error, fragment.takePictureLauncher);
    }

    return Unit.INSTANCE;
  }
}
