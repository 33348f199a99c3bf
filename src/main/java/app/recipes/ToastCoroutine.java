package app.recipes;

import android.widget.Toast;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import de.miritra.melitta.connect.R;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Coroutine to display a long toast message on the activity of the
 * recipe fragment.<br>
 */
public final class ToastCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /** Reference to the parent fragment.<br> */
    public final RecipeDetailFragment fragment;

    /**
     * Constructor method that instantiates the toast coroutine.<br>
     *
     * @param fragment Reference to the parent fragment the coroutine
     *                 is associated with.
     * @param completion The continuation to resume when finished.
     */
    public ToastCoroutine(RecipeDetailFragment fragment,
                    Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    /**
     * Return the completion object for the given continuation block.<br>
     *
     * @param value Parameter passed to the coroutine (not used).
     * @param completion The continuation to resume when finished.
     *
     * @return Returns a new continuation object.
     */
    @Override
    public Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; every instance shows the same message.
        return new ToastCoroutine(this.fragment, completion);
    }

    /**
     * Invokes the suspended continuation coroutine with the passed in object.<br>
     *
     * @param p1 Parameter passed to the coroutine.
     * @param p2 The continuation to resume when finished.
     *
     * @return Returns {@link Unit#INSTANCE}.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        ToastCoroutine coroutine =
            (ToastCoroutine) this.create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // Runs the body at once and returns Unit, without suspending.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Shows the toast message on the fragment's activity.<br>
     *
     * @param result The result containing the current state of the coroutine object.
     *
     * @return Returns {@link Unit#INSTANCE}.
     */
    @Override
    public Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        // Uses the fragment's activity, which is null once the fragment is detached.
        Toast.makeText(this.fragment.getActivity(), R.string.message_recipe_persisted, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
