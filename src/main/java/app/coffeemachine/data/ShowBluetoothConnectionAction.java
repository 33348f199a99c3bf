package app.coffeemachine.data;

import android.content.Intent;

import com.facebook.imagepipeline.nativecode.b_2;

import continuations.Continuation;

import core.Unit;

import de.miritra.melitta.connect.setup.BluetoothConnectionActivity;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import ui.Toasts;

/**
 * Coroutine step that receives a connection flag. When connected it opens the Bluetooth connection
 * screen, otherwise it shows a toast.
 */
public final class ShowBluetoothConnectionAction extends SuspendLambda implements Function2 {
    public boolean connected;
    public final ClockBindingInflater this$0;

    public ShowBluetoothConnectionAction(ClockBindingInflater clockBindingInflater, Continuation continuation) {
        super(2, continuation);
        this.this$0 = clockBindingInflater;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ShowBluetoothConnectionAction showBluetoothConnectionAction = new ShowBluetoothConnectionAction(this.this$0, continuation);
        // The argument must be a Boolean; any other type throws ClassCastException.
        showBluetoothConnectionAction.connected = ((Boolean) obj).booleanValue();
        return showBluetoothConnectionAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // Each call creates a fresh instance, so the connected flag is never shared between calls.
        ShowBluetoothConnectionAction showBluetoothConnectionAction = (ShowBluetoothConnectionAction) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showBluetoothConnectionAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in from a previous step before any UI work starts.
        b_2.C(obj);
        boolean z = this.connected;
        ClockBindingInflater clockBindingInflater = this.this$0;
        if (z) {
            // requireContext throws if the host is not attached, so this step must run while it is
            // attached.
            clockBindingInflater.startActivity(new Intent(this.this$0.requireContext(), BluetoothConnectionActivity.class));
        } else {
            Toasts.show(clockBindingInflater, 2131886127);
        }
        return Unit.INSTANCE;
    }
}
