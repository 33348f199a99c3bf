/*
 * Toolbar screen whose content is the fragment built by createFragment. onCreate runs the base
 * setup first and then sets the title_service string as the title.
 */
package de.miritra.melitta.connect.service;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.camera.ToolbarActivity;

import de.miritra.melitta.connect.R;

public final class ServiceAndContactActivity extends ToolbarActivity {
	public ServiceAndContactActivity() {
		super(null, false, 15);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.title_service);
	}

	@Override
	public Fragment createFragment() {
		return new ServiceAndContactFragment();
	}
}
