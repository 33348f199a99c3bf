/*
 * Toolbar screen hosting a ManualFragment, titled from menu_manual_offline once the superclass
 * onCreate has run.
 */
package de.miritra.melitta.connect.manual;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.camera.ToolbarActivity;

import app.manual.viewer.ManualFragment;

import de.miritra.melitta.connect.R;

public final class ManualActivity extends ToolbarActivity {
    public ManualActivity() {
        super(null, false, 15);
    }

    @Override
    public final Fragment createFragment() {
        // A new fragment is built on every call, so no fragment state is kept here.
        return new ManualFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.menu_manual_offline);
    }
}
