/*
 * Back-press handler that routes the press to one of five fragment screens, chosen by kind. It is
 * created enabled, so it takes the press as soon as it is registered.
 */
package app.landador;

import androidx.activity.OnBackPressedCallback;

import de.miritra.utils.binding.BindingFragment;

import com.airbnb.mvrx.ViewModelStateContainerKt;

import app.recipes.RecipeDetailFragment;

import app.freestyle.recipe.FreestyleRecipeDetailFragment;
import app.freestyle.recipe.FreestyleRecipeSaveFragment;

import app.preparation.PreparationFragment;

public final class BackCallback extends OnBackPressedCallback {
    public final BindingFragment binding;
    /**
     * Must match the concrete type of binding: each branch casts to one fragment class, and a
     * mismatch throws ClassCastException. Every value from 4 upward goes to the
     * PreparationFragment branch.
     */
    public final int kind;

    public BackCallback(BindingFragment bindingFragment, int i) {
        super(true);
        this.kind = i;
        this.binding = bindingFragment;
    }

    @Override
    public final void handleOnBackPressed() {
        BindingFragment bindingFragment = this.binding;
        switch (this.kind) {
            case 0:
                Object companion = LandaDorFragment.Companion;
                LandaDorFragment landaDorFragment = (LandaDorFragment) bindingFragment;
                // The landing screen reads its view model's current state and hands it to a
                // LandaDorStateHandler with mode 3, rather than acting directly.
                ViewModelStateContainerKt.withState(landaDorFragment.getViewModel(), new LandaDorStateHandler(landaDorFragment, 3));
                return;
            case 1:
                ((RecipeDetailFragment) bindingFragment).confirmExit();
                return;
            case 2:
                ((FreestyleRecipeDetailFragment) bindingFragment).exitOrConfirm();
                return;
            case 3:
                ((FreestyleRecipeSaveFragment) bindingFragment).showDiscardDialog();
                return;
            default:
                ((PreparationFragment) bindingFragment).showConfirmationDialog();
                return;
        }
    }
}
