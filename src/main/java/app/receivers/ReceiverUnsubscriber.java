package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.google.android.gms.internal.measurement.g1_2;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

/**
 * Cancellable that unregisters the given {@link BroadcastReceiver} on cancel operation.
 */
public final class ReceiverUnsubscriber implements Cancellable {

    public final int kind;
    public final ObservableOnSubscribe source;
    public final Object listener;

    public ReceiverUnsubscriber(ObservableOnSubscribe source, Object listener, int kind) {
        this.kind = kind;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public void cancel() {
        // Kind 0 expects a g1_2 source holding a Context, or the cast throws.
        switch (kind) {
            case 0:
                final g1_2 receiverSource = (g1_2) this.source;
                ((Context) receiverSource.e).unregisterReceiver((BroadcastReceiver) this.listener);
                return;
        }
    }
}
