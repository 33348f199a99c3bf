/*
 * Shows one tutorial's steps as pages with an indicator, driven by TutorialDetailViewModel state.
 * onViewCreated sets up the indicator and the page listener once. Each invalidate replaces the
 * pager adapter with the current steps and links the indicator to the pager again.
 */
package app.tutorial.dao

import android.os.Bundle
import android.view.View
import de.miritra.melitta.connect.databinding.FragmentTutorialDetailBinding
import de.miritra.utils.binding.BindingFragment
import com.rd.animation.type.AnimationType
import listeners.PageChangeListener
import app.bluetooth.setup.TutorialPagerAdapter
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState

class TutorialDetailFragment : BindingFragment<FragmentTutorialDetailBinding>(FragmentTutorialDetailBinding::inflate), MavericksView {
    /**
     * Public and mutable; nothing in this class writes it.
     */
    var currentPage: Int = 0

    private val viewModel: TutorialDetailViewModel by fragmentViewModel()

    /**
     * Mavericks calls this when the state changes; until steps are available, the pager gets an
     * empty list.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.viewPager.adapter = TutorialPagerAdapter(requireContext(), state.steps() ?: emptyList<TutorialStep>(), 1)
        // Linked again because the adapter was just replaced.
        binding.pageIndicator.setViewPager(binding.viewPager)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pageIndicator.setAnimationType(AnimationType.THIN_WORM)
        binding.pageIndicator.setViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this, 1))
    }

    companion object
}
