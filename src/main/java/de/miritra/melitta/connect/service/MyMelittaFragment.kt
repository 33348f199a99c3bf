/*
 * Shows the service screen's list and routes taps: the device entry asks the view model to start
 * registration, while the switch entry opens the coffee-machine switching activity. The view
 * model's registration async value drives two things. It shows the progress indicator while
 * Loading, and on success it reacts once, opening the returned URL with a view intent or showing a
 * toast.
 */
package de.miritra.melitta.connect.service

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MavericksView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.coffeemachine.SwitchCoffeeMachineActivity
import de.miritra.melitta.connect.databinding.FragmentServiceBinding
import de.miritra.utils.binding.BindingListFragment

class MyMelittaFragment : BindingListFragment<FragmentServiceBinding>(
    FragmentServiceBinding::recycler,
    FragmentServiceBinding::inflate
), MavericksView {
    private val viewModel: MyMelittaViewModel by fragmentViewModel()

    override fun createAdapter(): MyMelittaListAdapter {
        return MyMelittaListAdapter {
            when (it) {
                MyMelittaListAdapter.MyMelittaId.MY_DEVICE -> {
                    viewModel.openRegistration()
                }

                MyMelittaListAdapter.MyMelittaId.SWITCH -> {
                    startActivity(Intent(requireContext(), SwitchCoffeeMachineActivity::class.java))
                }
            }
        }
    }

    /**
     * Mavericks calls this on state changes. INVISIBLE rather than GONE keeps the indicator's
     * layout space, so the list does not shift.
     */
    override fun invalidate() {
        withState(viewModel) { state ->
            binding.progress.visibility =
                if (state.registration is Loading) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // uniqueOnly fires the callback once per distinct result, so a recreated view does not
        // reopen the link or repeat the toast. The result is a pair of a success flag and a URL. A
        // false flag shows the failure toast, true with a URL opens it, and true with a null URL
        // shows the long fallback toast.
        viewModel.onAsync(MyMelittaState::registration, uniqueOnly(null), onSuccess = { result ->
            val (succeeded, url) = result
            if (!succeeded) {
                Toast.makeText(requireContext(), R.string.register_failed, Toast.LENGTH_SHORT)
                    .show()
            } else if (url != null) {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                startActivity(intent)
            } else {
                Toast.makeText(requireContext(), R.string.what_happened, Toast.LENGTH_LONG).show()
            }
        })
    }
}
