/*
 * Coroutine step that, given a Throwable, shows a non-cancelable attention dialog with the
 * profiles error message and a single OK button.
 */
package app.milarex;

import de.miritra.melitta.connect.R;
import androidx.appcompat.app.AlertDialog;
import app.landador.DialogDismissListener;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ShowAlertDialogAction extends SuspendLambda implements Function2<Object, Object, Object> {
  public final ManageProfilesFragment fragment;

  public ShowAlertDialogAction(ManageProfilesFragment fragment, Continuation completion) {
    super(2, completion);
    this.fragment = fragment;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // The incoming Throwable is not kept; the dialog text is fixed.
    return new ShowAlertDialogAction(fragment, completion);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((ShowAlertDialogAction)this.create((Throwable)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // invoke always resumes with Unit, so this check does not throw on that path.
    ResultKt.throwOnFailure(result);
    // requireContext throws IllegalStateException if the fragment is no longer attached.
    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
    builder.setTitle(R.string.dialog_attention);
    builder.setMessage(R.string.profiles_error);
    builder.setPositiveButton(R.string.dialog_button_ok, new DialogDismissListener(19));
    // With cancel turned off, back presses and outside touches do not close the dialog; only OK
    // does.
    builder.setCancelable(false);
    builder.show();
    return Unit.INSTANCE;
  }
}
