package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.internal.measurement.g1_2;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import logging.Logger2;

/**
 * Cancellable that unregisters the given {@link BroadcastReceiver} or
 * shared preference listener on cancel operation.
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
        // The kind must match the source type: 0 expects a g1_2 source holding a Context, any
        // other value a Logger2 holding SharedPreferences, or the casts throw.
        switch (kind) {
            case 0:
                final g1_2 receiverSource = (g1_2) this.source;
                ((Context) receiverSource.e).unregisterReceiver((BroadcastReceiver) this.listener);
                return;
            default:
                final Logger2 preferenceSource = (Logger2) this.source;
                ((SharedPreferences) preferenceSource.preferences)
                        .unregisterOnSharedPreferenceChangeListener((SharedPreferences.OnSharedPreferenceChangeListener) this.listener);
                return;
        }
    }
}
