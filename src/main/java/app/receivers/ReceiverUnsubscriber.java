package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;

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
        // Kind 0 expects a ReceiverSubscriber source holding a Context, or the cast throws.
        switch (kind) {
            case 0:
                final ReceiverSubscriber receiverSource = (ReceiverSubscriber) this.source;
                receiverSource.context.unregisterReceiver((BroadcastReceiver) this.listener);
                return;
        }
    }
}
