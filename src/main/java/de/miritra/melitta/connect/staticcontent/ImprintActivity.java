/*
 * Toolbar screen that hosts an ImprintFragment. onCreate runs the base setup first, then sets the
 * imprint_title string as the title. The base constructor gets null, false and 15.
 */
package de.miritra.melitta.connect.staticcontent;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.camera.ToolbarActivity;
import app.staticcontent.ui.ImprintFragment;

import de.miritra.melitta.connect.R;

public final class ImprintActivity extends ToolbarActivity {

	public ImprintActivity() {
		super(null, false, 15);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.imprint_title);
	}

	@Override
	public final Fragment createFragment() {
		return (new ImprintFragment());
	}
}
