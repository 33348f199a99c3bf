package app.milarex

import android.os.Bundle
import android.view.View
import app.camera.TabbedActivity
import app.ralvitec.SettingsStateHandler
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.databinding.FragmentMilarexPagerBinding
import de.miritra.utils.binding.BindingFragment

/**
 * Pages through the machine's active profiles, one tab each; the error shows while they aren't
 * read, and a failed read closes the screen.
 */
class MilaRexPagerFragment : BindingFragment<FragmentMilarexPagerBinding>(FragmentMilarexPagerBinding::inflate), MavericksView {

    val viewModel: MilaRexPagerViewModel by fragmentViewModel()

    /**
     * The pages' adapter, made with the first list of profiles shown in this view.
     */
    var tabsHelper: ProfilePagerAdapter? = null

    override fun invalidate() {
        // Rendering for the current state is left to the handler, kind 11.
        withState(viewModel, SettingsStateHandler(11, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as TabbedActivity).binding.tabLayout.setupWithViewPager(binding.viewPager)
        // uniqueOnly keeps the same failure from being handled again when the view is created
        // anew, so the screen isn't closed twice.
        viewModel.onAsync(MilaRexPagerState::activeProfiles, uniqueOnly(), onFail = ToastAndFinishAction(this, null) as suspend (Throwable) -> Unit)
    }

    override fun onDestroyView() {
        // The adapter belongs to this view; dropping it lets the next view make its own from its
        // first list.
        tabsHelper = null
        super.onDestroyView()
    }

    companion object {
        /** The properties the fragment delegates (the dialog listeners load the class by it). */
        @JvmField
        val delegates: Array<kotlin.reflect.KProperty<*>> = arrayOf(MilaRexPagerFragment::viewModel)
    }
}
