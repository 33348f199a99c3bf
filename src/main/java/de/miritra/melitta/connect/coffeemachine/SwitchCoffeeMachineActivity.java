/*
 * Toolbar screen that hosts a new CoffeeMachineFragment and sets its title from
 * config_dialog_title after the superclass onCreate has run.
 */
package de.miritra.melitta.connect.coffeemachine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.camera.ToolbarActivity;

import app.coffeemachine.data.CoffeeMachineFragment;

import de.miritra.melitta.connect.R;

public final class SwitchCoffeeMachineActivity extends ToolbarActivity {
    public SwitchCoffeeMachineActivity() {
        // Passes the same null, false and 15 to ToolbarActivity as the other toolbar screens in
        // this package set.
        super(null, false, 15);
    }

    @Override
    public final Fragment createFragment() {
        return new CoffeeMachineFragment();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(R.string.config_dialog_title);
    }
}
