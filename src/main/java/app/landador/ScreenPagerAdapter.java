/*
 * Pager adapter with two tabs: page 0 shows the recipe list and any other index the freestyle
 * recipe list. Titles come from string resources read through the stored context.
 */
package app.landador;

import de.miritra.melitta.connect.R;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.recipes.RecipeListFragment;

import app.freestyle.recipe.FreestyleRecipeListFragment;

public final class ScreenPagerAdapter extends FragmentStatePagerAdapter {
    public final Context context;

    public ScreenPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public final int getCount() {
        // Must stay in step with the branches in getPageTitle and getItem, which only tell apart
        // index 0 from the rest.
        return 2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        return this.context.getString(i == 0 ? R.string.tab_recipes : R.string.tab_freestyle);
    }

    /**
     * Builds a new fragment on each call. FragmentStatePagerAdapter calls getItem only when it
     * holds no fragment for that position, and it restores any saved state into the new fragment.
     */
    @Override
    public final Fragment getItem(int i) {
        return i == 0 ? new RecipeListFragment() : new FreestyleRecipeListFragment();
    }
}
