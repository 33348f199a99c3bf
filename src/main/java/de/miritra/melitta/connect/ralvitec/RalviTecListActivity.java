/*
 * Toolbar screen hosting a RalviTecListFragment, titled from machine_settings after the superclass
 * onCreate runs.
 */
package de.miritra.melitta.connect.ralvitec;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.camera.ToolbarActivity;

import app.ralvitec.RalviTecListFragment;

import de.miritra.melitta.connect.R;

public final class RalviTecListActivity extends ToolbarActivity {
    public RalviTecListActivity() {
        // Uses the same null, false and 15 base arguments as the other toolbar screens.
        super(null, false, 15);
    }

    @Override
    public final Fragment createFragment() {
        return new RalviTecListFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.machine_settings);
    }
}
