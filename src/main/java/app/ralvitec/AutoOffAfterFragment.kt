package app.ralvitec

import android.os.Bundle
import android.view.View
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.FragmentAutoOffAfterBinding
import de.miritra.utils.binding.BindingFragment

class AutoOffAfterFragment :
    BindingFragment<FragmentAutoOffAfterBinding>(AutoOffAfterInflater),
    MavericksView {

    private val viewModel: AutoOffAfterViewModel by fragmentViewModel()

    /**
     * The button stays disabled until the machine value has been read, and again if the read
     * fails.
     */
    override fun invalidate() = withState(viewModel) { state ->
        binding.button.isEnabled = state.machineValue is Success
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.button.setOnClickListener { fragmentManager?.popBackStack() }

        // If the value cannot be read there is nothing to edit, so the screen closes after the
        // toast.
        viewModel.onAsync(
            AutoOffAfterState::machineValue,
            uniqueOnly(),
            onFail = {
                showToast(R.string.cannot_read_machine_state)
                finishPreferencesActivity()
            }
        )

        // A failed write keeps the screen open so the user can try again; only success closes it.
        viewModel.onAsync(
            AutoOffAfterState::update,
            uniqueOnly(),
            onFail = {
                showPreferencesToast(toastId = R.string.coffeemachine_setting_not_changed)
            },
            onSuccess = {
                showPreferencesToast(toastId = R.string.coffeemachine_setting_changed)
                finishPreferencesActivity()
            }
        )
    }
}
