package app.receivers;

import net.melvilin.ProtocolState;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.ObservableEmitter;

/**
 * Receiver that provides the received intents to a RxJava emitter,
 * or notifies a {@link ProtocolState} for any other kind.
 */
public final class EmitterReceiver extends BroadcastReceiver {

    public final int kind;
    public final Object target;

    public EmitterReceiver(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only kind 0 forwards to an emitter; every other kind casts the target to ProtocolState,
        // so a mismatched target fails with a ClassCastException on the first broadcast.
        switch (kind) {
            case 0:
                /* Forward intent to the emitter */
                ((ObservableEmitter) target).onNext(intent);
                return;
            default:
                ((ProtocolState) target).update();
                return;
        }
    }
}
