/*
 * Toolbar screen hosting a PrepareCoffeeFragment, titled from prepare_headline once the superclass
 * onCreate has run.
 */
package de.miritra.melitta.connect.prepare;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.camera.ToolbarActivity;

import app.coffee.menu.PrepareCoffeeFragment;

import de.miritra.melitta.connect.R;

public final class PrepareCoffeeActivity extends ToolbarActivity {
    public PrepareCoffeeActivity() {
        super(null, false, 15);
    }

    @Override
    public final Fragment createFragment() {
        // A new fragment is created on each call rather than reused.
        return new PrepareCoffeeFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.prepare_headline);
    }
}
