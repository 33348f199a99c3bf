/*
 * Coroutine body that reacts to a boolean connection flag: when the flag is false and the owning
 * activity requires a connection, it starts the main activity. invoke builds a fresh copy through
 * create, which stores the flag, and then runs invokeSuspend at once; the body never suspends and
 * returns Unit.
 */
package app.camera;

import de.miritra.melitta.connect.main.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MainLauncher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppCompatOwner activity;
    public boolean connected;

    public MainLauncher(AppCompatOwner activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    public final Continuation create(Object obj, Continuation continuation) {
        MainLauncher mainLauncher = new MainLauncher(activity, continuation);
        // The argument must be a Boolean: any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        mainLauncher.connected = ((Boolean) obj).booleanValue();
        return (Continuation) mainLauncher;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((MainLauncher) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (!connected) {
            if (activity.requiresConnection) {
                int i = MainActivity.defaultMenuFlag;
                activity.startActivity(MainActivity.createIntent(activity, null, true, false));
            }
        }
        return Unit.INSTANCE;
    }
}
