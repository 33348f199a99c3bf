/*
 * Toolbar entry screen whose first content is a StartFragment from createFragment. replaceFragment
 * later swaps the fragment in controls_container for a given BindingListFragment. Unlike the other
 * toolbar screens shown, it sets no title of its own.
 */
package de.miritra.melitta.connect.start;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.onboarding.StartFragment;
import app.camera.ToolbarActivity;

import de.miritra.melitta.connect.R;
import de.miritra.utils.binding.BindingListFragment;

public final class StartActivity extends ToolbarActivity {

	public StartActivity() {
		super(null, false, 14);
	}

	@Override
	public final Fragment createFragment() {
		return new StartFragment();
	}

	/**
	 * No addToBackStack is called, so Back does not restore the replaced fragment. commit only
	 * schedules the change, and calling it after the activity has saved its state throws
	 * IllegalStateException.
	 */
	public final void replaceFragment(BindingListFragment fragment) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// replaces the fragment in the container
		transaction.replace(R.id.controls_container, fragment, null);
		transaction.commit();
	}
}
