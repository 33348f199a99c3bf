/*
 * Tabbed screen that hosts a MilaRexPagerFragment and takes its title from menu_milarex after the
 * superclass onCreate.
 */
package de.miritra.melitta.connect.milarex;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.camera.NavigationIcon;
import app.camera.TabbedActivity;

import app.milarex.MilaRexPagerFragment;

import de.miritra.melitta.connect.R;

public final class MilaRexPagerActivity extends TabbedActivity {
    public MilaRexPagerActivity() {
        // Unlike the other screens here, it passes a CLOSE navigation icon, true and 2 to
        // TabbedActivity rather than null, false and 15.
        super(NavigationIcon.CLOSE, true, 2);
    }

    @Override
    public final Fragment createFragment() {
        return new MilaRexPagerFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.menu_milarex);
    }
}
