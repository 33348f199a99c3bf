package app.bluetooth.setup

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.rd.animation.type.AnimationType
import de.miritra.melitta.connect.databinding.FragmentInstallationManualBinding
import de.miritra.utils.binding.BindingFragment

/**
 * The installation manual slideshow.
 */
class InstallationManualFragment :
    BindingFragment<FragmentInstallationManualBinding>(FragmentInstallationManualBinding::inflate),
    MavericksView {
    private val viewModel: InstallationManualViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set up a pager tracker for the container holding the slideshow pages.
        binding.pager.addOnPageChangeListener(
            object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    // The Skip button is hidden on the last page, where Next already closes the
                    // slideshow.
                    binding.skip.visibility = if (isLastItem(position)) View.INVISIBLE else View.VISIBLE
                }
            },
        )

        // Set up the slideshow indicators.
        binding.indicator.setAnimationType(AnimationType.THIN_WORM)

        // Set up listeners for the "Next" and "Skip" buttons in the slideshow.
        binding.next.setOnClickListener {
            val pager = binding.pager
            // On the last page, Next finishes the activity, the same as Skip.
            if (isLastItem(pager.currentItem)) {
                requireActivity().finish()
            } else {
                pager.currentItem = pager.currentItem + 1
            }
        }
        binding.skip.setOnClickListener { requireActivity().finish() }
    }

    override fun invalidate() = withState(viewModel) { state ->
        val pages = state.manual() ?: return@withState
        // The adapter is set only once. Later state updates do not replace it, so the current page
        // survives re-renders.
        if (binding.pager.adapter == null) {
            // Type 0 makes the adapter render installation manual pages.
            binding.pager.adapter = TutorialPagerAdapter(requireContext(), pages, 0)
        }
    }

    /**
     * @return Whether the page at [position] is the last page in the collection.
     */
    fun isLastItem(position: Int): Boolean {
        val adapter = binding.pager.adapter
        // With 4 pages, position 3 is the last one. With no adapter, no position counts as last.
        return adapter != null && position + 1 == adapter.count
    }
}
