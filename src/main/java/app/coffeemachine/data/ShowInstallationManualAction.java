/*
 * Coroutine body that reacts to a Boolean Bluetooth result on a SelectCoffeeMachineFragment. True
 * opens InstallationManualActivity, and false shows the bluetooth_not_available toast. It follows
 * the Kotlin SuspendLambda pattern: create stores the argument in a new instance, and invoke
 * drives that instance through invokeSuspend.
 */
package app.coffeemachine.data;

import de.miritra.melitta.connect.R;
import android.content.Intent;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import de.miritra.melitta.connect.setup.InstallationManualActivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ui.Toasts;

public final class ShowInstallationManualAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Flag copied in by create. invokeSuspend branches on it once.
     */
    public boolean connected;
    public final SelectCoffeeMachineFragment this$0;

    public ShowInstallationManualAction(SelectCoffeeMachineFragment selectCoffeeMachineFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = selectCoffeeMachineFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowInstallationManualAction showInstallationManualAction = new ShowInstallationManualAction(this.this$0, continuation);
        // Unboxing fails with ClassCastException for anything other than a Boolean. The fresh
        // instance stops concurrent calls from sharing the flag.
        showInstallationManualAction.connected = ((Boolean) obj).booleanValue();
        return showInstallationManualAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // invokeSuspend never returns the suspended marker, so this runs fully on the calling
        // thread and returns Unit.
        ShowInstallationManualAction showInstallationManualAction = (ShowInstallationManualAction) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showInstallationManualAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Surfaces a failed resume result as an exception before any activity is started.
        ResultKt.throwOnFailure(obj);
        boolean z = this.connected;
        SelectCoffeeMachineFragment selectCoffeeMachineFragment = this.this$0;
        if (z) {
            // requireContext throws IllegalStateException if the fragment has been detached by the
            // time the flag arrives.
            selectCoffeeMachineFragment.startActivity(new Intent(this.this$0.requireContext(), InstallationManualActivity.class));
        } else {
            Toasts.show(selectCoffeeMachineFragment, R.string.bluetooth_not_available);
        }
        return Unit.INSTANCE;
    }
}
