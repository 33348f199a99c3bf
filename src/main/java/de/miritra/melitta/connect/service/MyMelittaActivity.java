/*
 * Toolbar screen whose content is the fragment built by createFragment. onCreate runs the base
 * setup first and then sets the my_melitta_title string as the title.
 */
package de.miritra.melitta.connect.service;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.camera.ToolbarActivity;

import de.miritra.melitta.connect.R;

public final class MyMelittaActivity extends ToolbarActivity {

	public MyMelittaActivity() {
		super(null, false, 15);
	}

	@Override
	public Fragment createFragment() {
		return (new MyMelittaFragment());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTitle(R.string.my_melitta_title);
	}
}
