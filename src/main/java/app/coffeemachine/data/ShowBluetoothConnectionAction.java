/*
 * Coroutine body that reacts to a Boolean Bluetooth result on a CoffeeMachineFragment. True opens
 * BluetoothConnectionActivity, and false shows the bluetooth_not_available toast. It follows the
 * Kotlin SuspendLambda pattern: create copies the argument into a fresh instance, and invoke runs
 * that instance's invokeSuspend to completion.
 */
package app.coffeemachine.data;

import de.miritra.melitta.connect.R;
import android.content.Intent;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import de.miritra.melitta.connect.setup.BluetoothConnectionActivity;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import ui.Toasts;

public final class ShowBluetoothConnectionAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Argument captured by create and read once in invokeSuspend.
     */
    public boolean connected;
    public final CoffeeMachineFragment this$0;

    public ShowBluetoothConnectionAction(CoffeeMachineFragment clockBindingInflater, Continuation continuation) {
        super(2, continuation);
        this.this$0 = clockBindingInflater;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps each invocation's flag separate. obj must be a Boolean, or
        // the cast throws ClassCastException.
        ShowBluetoothConnectionAction showBluetoothConnectionAction = new ShowBluetoothConnectionAction(this.this$0, continuation);
        showBluetoothConnectionAction.connected = ((Boolean) obj).booleanValue();
        return showBluetoothConnectionAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Boolean) obj).booleanValue();
        // invokeSuspend never suspends here, so the call completes synchronously and always yields
        // Unit.
        ShowBluetoothConnectionAction showBluetoothConnectionAction = (ShowBluetoothConnectionAction) create((Boolean) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        showBluetoothConnectionAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any UI work is done.
        ResultKt.throwOnFailure(obj);
        boolean z = this.connected;
        CoffeeMachineFragment clockBindingInflater = this.this$0;
        if (z) {
            // requireContext throws IllegalStateException if the fragment is no longer attached at
            // this point.
            clockBindingInflater.startActivity(new Intent(this.this$0.requireContext(), BluetoothConnectionActivity.class));
        } else {
            Toasts.show(clockBindingInflater, R.string.bluetooth_not_available);
        }
        return Unit.INSTANCE;
    }
}
