/*
 * Toolbar screen that supplies an InstallationManualFragment as its content. It passes null, false
 * and 13 to the base constructor and sets its title in onCreate after the base setup has run.
 */
package de.miritra.melitta.connect.setup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.bluetooth.setup.InstallationManualFragment;
import app.camera.ToolbarActivity;

import de.miritra.melitta.connect.R;

/**
 * Hosts the installation manual (its title is title_importer).
 */
public final class InstallationManualActivity extends ToolbarActivity {

	public InstallationManualActivity() {
		super(null, false, 13);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The string resource is title_importer, not a manual-specific title, so changing that
		// string also changes this screen's title.
		this.setTitle(R.string.title_importer);
	}

	@Override
	public final Fragment createFragment() {
		return (new InstallationManualFragment());
	}

}
