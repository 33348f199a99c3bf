/*
 * Builds the water-hardness view binding for BindingFragment.
 */
package app.ralvitec

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentWaterHardnessBinding

object WaterHardnessBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentWaterHardnessBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): FragmentWaterHardnessBinding {
        // Inflating unattached keeps the inflated view as the root that bind needs. With
        // attachToRoot true the parent must be non-null, or parent!! throws.
        val view = inflater.inflate(R.layout.fragment_water_hardness, parent, false)
        if (attachToRoot) parent!!.addView(view)
      return FragmentWaterHardnessBinding.bind(view)
    }
}
