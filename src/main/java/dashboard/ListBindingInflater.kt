/*
 * Inflates FragmentListBinding; DashboardFragment passes it to its base class for its layout.
 */
package dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.FragmentListBinding

val ListBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentListBinding = FragmentListBinding::inflate
