/*
 * Tabbed screen hosting a TabsPagerFragment, titled from recipe_screen_label after the superclass
 * onCreate.
 */
package de.miritra.melitta.connect.recipe;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.camera.TabbedActivity;

import app.landador.TabsPagerFragment;

import de.miritra.melitta.connect.R;

public final class RecipePagerActivity extends TabbedActivity {
    public RecipePagerActivity() {
        // Passes the toolbar screens' null, false and 15 to TabbedActivity, not the CLOSE icon,
        // true and 2 that MilaRexPagerActivity uses.
        super(null, false, 15);
    }

    @Override
    public final Fragment createFragment() {
        return new TabsPagerFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.recipe_screen_label);
    }
}
