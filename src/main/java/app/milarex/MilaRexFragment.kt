/*
 * A profile page made of a two-column list whose adapter is MilaRexAdapter, driven by a Mavericks
 * view model. Each state change reaches invalidate, which hands the state to ProfilesStateHandler.
 * Async results for image picking, profile loading and profile updates are routed to actions set
 * up in onViewCreated. The name and camera file survive recreation through the saved instance
 * state, and two activity-result launchers report to ProfilesResultListener.
 */
package app.milarex

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.camera.ChooserContract
import de.miritra.melitta.connect.databinding.FragmentListBinding
import de.miritra.melitta.connect.databinding.ProfileDialogBinding
import app.freestyle.recipe.ValueSupplier
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.utils.binding.BindingListFragment
import base.CaptureIntentResult
import java.io.File

class MilaRexFragment : BindingListFragment<FragmentListBinding>(
    FragmentListBinding::list, FragmentListBinding::inflate), MavericksView, MilaRexClickListener {
    val viewModel: MilaRexViewModel by fragmentViewModel()
    var dialogBinding: ProfileDialogBinding? = null
    var name: String? = null
    @JvmField var cameraFile: File? = null

    /**
     * Activity-result launchers must be registered before the fragment is started, which is why
     * they are created as fields. This one requests a permission and reports to
     * ProfilesResultListener with action 0.
     */
    @JvmField val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(),
            ProfilesResultListener(this, 0))
    /**
     * ChooserContract is given the fragment's file supplier, and its result goes to
     * ProfilesResultListener with action 1.
     */
    @JvmField val pickImageLauncher =
        registerForActivityResult(
            ChooserContract(ValueSupplier(2, this) as () -> File?),
            ProfilesResultListener(this, 1)
        )

    companion object {}

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return MilaRexAdapter(this)
    }

    override fun createLayoutManager(): LinearLayoutManager {
        activity
        // The direct keys stand two in a row, under the header.
        val manager = GridLayoutManager(requireContext(), 2)
        manager.spanSizeLookup = HeaderSpanSizeLookup(manager)
        return manager
    }

    override fun invalidate() {
        withState(viewModel, ProfilesStateHandler(this, 0))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (bundle != null) {
            name = bundle.getString("name")
            // From API 33 the typed getSerializable is used. Older releases use the untyped call,
            // where the safe cast turns a value of another type into null.
            cameraFile = if (Build.VERSION.SDK_INT >= 33)
				bundle.getSerializable("cameraFile", File::class.java) else bundle.getSerializable("cameraFile") as? File
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        savedInstanceState.putString("name", name)
        savedInstanceState.putSerializable("cameraFile", cameraFile)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.default_margin)
        list.setPadding(0, dimensionPixelSize, 0, dimensionPixelSize)
        // uniqueOnly delivers each async value only once, so a recreated view does not replay an
        // old result or failure.
        viewModel.onAsync(
            MilaRexState::imagePick,
            uniqueOnly(null),
            ShowErrorAction(this, null) as suspend (Throwable) -> Unit,
            SaveResultAction(this, null) as suspend (CaptureIntentResult) -> Unit)
        // Only a failed profile load is handled here, by ToastAndFinishPageAction.
        viewModel.onAsync(
            MilaRexState::profile,
            uniqueOnly(null),
            ToastAndFinishPageAction(this, null) as suspend (Throwable) -> Unit)
        viewModel.onAsync(
            MilaRexState::profileUpdate,
            uniqueOnly(null),
            ShowToastAction(this, null) as suspend (Throwable) -> Unit
		)
    }
}
