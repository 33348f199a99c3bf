package app.ble.internal;

/**
 * Notifies the wrapped model when this holder is cleared.
 */
public final class ViewModelCleanup extends androidx.lifecycle.Y_2 {

    public final ClearableModel cleanable;

    public ViewModelCleanup(ClearableModel cleanable) {
        this.cleanable = cleanable;
    }

    /**
     * Runs when the holder is cleared; it forwards to the model exactly once per call.
     */
    @Override
    public final void b() {
        cleanable.onCleared();
    }
}
