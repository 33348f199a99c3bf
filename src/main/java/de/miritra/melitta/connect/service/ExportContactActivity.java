/*
 * Toolbar-based activity whose createFragment hook returns a fresh ExportContactFragment on each
 * call, and whose onCreate sets the export contact title once the base class has run its own
 * setup.
 */
package de.miritra.melitta.connect.service;

import de.miritra.melitta.connect.R;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.camera.ToolbarActivity;

public final class ExportContactActivity extends ToolbarActivity {
    public ExportContactActivity() {
        super(null, false, 15);
    }

    @Override
    public Fragment createFragment() {
        return new ExportContactFragment();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setTitle(R.string.export_contact_title);
    }
}
