/*
 * Coroutine body that opens one of two setup screens depending on a boolean flag: true starts the
 * bluetooth connection activity and false starts the installation manual activity. invoke makes a
 * new instance through create to carry the flag and runs invokeSuspend immediately. That body
 * never suspends, so the activity starts synchronously and Unit is returned.
 */
package app.camera;

import de.miritra.melitta.connect.setup.BluetoothConnectionActivity;
import de.miritra.melitta.connect.setup.InstallationManualActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetupLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppCompatOwner activity;
    public boolean openBluetoothSetup;

    public SetupLauncher(AppCompatOwner activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        SetupLauncher setupLauncher = new SetupLauncher(activity, continuation);
        // Unboxing requires a non-null Boolean; an argument of any other type fails with
        // ClassCastException.
        setupLauncher.openBluetoothSetup = ((Boolean) obj).booleanValue();
        return (Continuation) setupLauncher;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((SetupLauncher) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        android.content.Intent intent;
        if (openBluetoothSetup) {
            intent = new android.content.Intent(activity, BluetoothConnectionActivity.class);
        } else {
            intent = new android.content.Intent(activity, InstallationManualActivity.class);
        }
        // Exactly one of the two intents is built, so startActivity runs once per invocation.
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
