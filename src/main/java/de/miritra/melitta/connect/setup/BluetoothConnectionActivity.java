/*
 * Toolbar screen that hosts a BluetoothConnectionFragment and sets the title_bluetooth string as
 * its title after the base onCreate. Unlike the screens that pass null, it passes
 * ScanFilter.IGNORE, false and 9 to the base constructor.
 */
package de.miritra.melitta.connect.setup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bluetooth.setup.BluetoothConnectionFragment;
import app.camera.ScanFilter;
import app.camera.ToolbarActivity;

import de.miritra.melitta.connect.R;

public final class BluetoothConnectionActivity extends ToolbarActivity {

	public BluetoothConnectionActivity() {
		super(ScanFilter.IGNORE, false, 9);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.title_bluetooth);
	}

	@Override
	public final Fragment createFragment() {
		return (new BluetoothConnectionFragment());
	}

}
