/*
 * Toolbar screen hosting a ManageProfilesFragment, titled from milarex_profiles_title after the
 * superclass onCreate runs.
 */
package de.miritra.melitta.connect.milarex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.camera.ToolbarActivity;

import app.milarex.ManageProfilesFragment;

import de.miritra.melitta.connect.R;

public final class ManageProfilesActivity extends ToolbarActivity {
    public ManageProfilesActivity() {
        super(null, false, 15);
    }

    @Override
    public final Fragment createFragment() {
        // Each call returns a fresh fragment; this activity holds no reference to it.
        return new ManageProfilesFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.milarex_profiles_title);
    }
}
