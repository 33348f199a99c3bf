package app.recipes;

import android.widget.Toast;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import de.miritra.melitta.connect.R;
import de.miritra.melitta.connect.bluetooth.NotAcknowledgedException;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.preparation.ProcessException;

/**
 * Coroutine to process an error.<br>
 * The resulting message depends on the type of the error and informs
 * the user on top of the UI.<br>
 */
public final class ConnectErrorHandler extends SuspendLambda implements Function2<Object, Object, Object> {

    /** The error that occurred.<br> */
    public Object error;

    /** Reference to the parent fragment.<br> */
    public final RecipeDetailFragment fragment;

    /**
     * Constructor method that instantiates the error coroutine.<br>
     *
     * @param fragment Reference to the parent fragment the coroutine
     *                 is associated with.
     * @param continuation The continuation to resume when finished.
     */
    public ConnectErrorHandler(RecipeDetailFragment fragment,
                    Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    /**
     * Return the completion object for the given continuation block.<br>
     *
     * @param obj The error to process.
     * @param completion The continuation to resume when finished.
     *
     * @return Returns a new continuation object.
     */
    @Override
    public Continuation create(Object obj,
                Continuation completion) {
        ConnectErrorHandler coroutine =
                        new ConnectErrorHandler(this.fragment, completion);
        // The error is stored on the new instance, not this one, so each invocation handles its
        // own error.
        coroutine.error = obj;
        return coroutine;
    }

    /**
     * Invokes the suspended continuation coroutine with the passed in object.<br>
     *
     * @param obj The error to process.
     * @param completion The continuation to resume when finished.
     *
     * @return Returns {@link Unit#INSTANCE}.
     */
    @Override
    public Object invoke(Object obj, Object completion) {
        ConnectErrorHandler coroutine =
            (ConnectErrorHandler) this.create(obj, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The body runs synchronously with Unit as resume value; it never suspends, so the return
        // is always Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Shows the message that fits the error on the fragment.<br>
     *
     * @param result The result containing the current state of the coroutine object.
     *
     * @return Returns {@link Unit#INSTANCE}.
     */
    @Override
    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // The stored error is cast to Throwable; any other object fails here.
        final Throwable error = (Throwable) this.error;

        // Process errors show their own process and info messages; the check order matters, as the
        // last branch catches everything else.
        if (error instanceof ProcessException) {
            app.preparation.ProcessExceptionKt.showProcessError(
                this.fragment,
                ((ProcessException) error).process,
                ((ProcessException) error).infoMessages
            );

        /* Other errors get a short toast message. */

        } else if (error instanceof NotAcknowledgedException) {
            // getContext may be null once the fragment is detached.
            Toast.makeText(this.fragment.getContext(),
                R.string.device_not_acknowledged_error_message, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.fragment.getContext(),
                R.string.generic_bluetooth_error_message, Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
