package app.receivers;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the broadcasts that match the filter while subscribed: registers an {@link EmitterReceiver}
 * and unregisters it when the subscription ends.
 */
public final class ReceiverSubscriber implements ObservableOnSubscribe<Intent> {

    public final Context context;
    public final IntentFilter filter;

    public ReceiverSubscriber(Context context, IntentFilter filter) {
        this.context = context;
        this.filter = filter;
    }

    @Override
    public void subscribe(ObservableEmitter<Intent> emitter) {
        EmitterReceiver receiver = new EmitterReceiver(0, emitter);
        // Each subscription registers its own receiver.
        context.registerReceiver(receiver, filter);
        // On dispose or termination this unregisters the receiver, so it does not outlive the
        // subscription.
        emitter.setCancellable(new ReceiverUnsubscriber(this, receiver, 0));
    }
}
