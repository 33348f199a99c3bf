/*
 * A two-argument coroutine body that takes a Requirement and then either shows a confirm dialog on
 * the fragment or opens MilaRexPagerActivity from it. invoke builds a fresh instance through
 * create, which stores the requirement in value, and then runs invokeSuspend at once.
 * invokeSuspend reads value back, so create must run before it, and it returns Unit without ever
 * suspending.
 */
package app.coffee.menu;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.camera.Requirement;
import app.util.AppUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import de.miritra.melitta.connect.milarex.MilaRexPagerActivity;

import text.compat.ScriptUtils;

public final class OpenCoffeePagerContinuation extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final PrepareCoffeeFragment fragment;

    /**
     * Holds the argument passed to create. invokeSuspend reads it back as a Requirement.
     */
    public Object value;

    public OpenCoffeePagerContinuation(PrepareCoffeeFragment fragment, Continuation continuation)
    {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only if obj is a failed kotlin Result. The Unit passed in by invoke passes
        // straight through.
        ResultKt.throwOnFailure(obj);
        Requirement requirement = (Requirement) this.value;
        Boolean unlocked = (Boolean) AppUtils.getValueOrNull(requirement);
        Intent intent;
        // A non-null Boolean from the requirement shows the confirm dialog. Only null opens
        // MilaRexPagerActivity.
        if (unlocked != null)
        {
            ScriptUtils.showConfirmDialog(this.fragment, unlocked);
        }
        else
        {
            Fragment fragment = this.fragment;
            // The intent is built from the fragment's context, so the fragment must be attached.
            // requireContext throws otherwise.
            intent = new Intent(fragment.requireContext(), MilaRexPagerActivity.class);
            fragment.startActivity(intent);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        // Each call makes a new instance bound to the same fragment. That keeps value per call and
        // never touches this one.
        OpenCoffeePagerContinuation pagerContinuation = new OpenCoffeePagerContinuation(fragment, continuation);
        pagerContinuation.value = obj;
        return pagerContinuation;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2)
    {
        // obj1 must be a Requirement and obj2 a Continuation, or the casts throw
        // ClassCastException.
        OpenCoffeePagerContinuation pagerContinuation = (OpenCoffeePagerContinuation) create((Requirement) obj1, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        pagerContinuation.invokeSuspend(unit);
        return unit;
    }
}
