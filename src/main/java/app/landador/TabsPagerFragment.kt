/*
 * Shows a pager of screens and ties it to the host activity's tab layout once the view exists.
 */
package app.landador

import android.os.Bundle
import android.view.View
import app.camera.TabbedActivity as TabsActivity
import de.miritra.melitta.connect.databinding.FragmentPagerBinding
import de.miritra.utils.binding.BindingFragment

class TabsPagerFragment : BindingFragment<FragmentPagerBinding>(PagerBindingInflater) {
   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      binding.pager.adapter = ScreenPagerAdapter(childFragmentManager, requireContext())
      (activity as TabsActivity).binding.tabLayout.setupWithViewPager(binding.pager)
   }
}
