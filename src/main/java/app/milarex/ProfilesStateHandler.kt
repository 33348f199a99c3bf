/*
 * Reacts to MilaRexState for the fragment, with type selecting the mode. Type 0 refreshes the
 * direct-key adapter once profile, machine type and keys have all succeeded, then shows a newly
 * chosen image in the open dialog. Any other type opens ManageProfilesActivity for a primary
 * profile, or else hands the state to a StateSubscriber.
 */
package app.milarex

import android.content.Intent
import android.net.Uri
import app.coffeemachine.data.MachineType
import app.melitta.sync.StateSubscriber
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.withState
import de.miritra.melitta.connect.milarex.ManageProfilesActivity
import java.io.File

internal class ProfilesStateHandler(private val fragment: MilaRexFragment, private val type: Int) : (MilaRexState) -> Unit {

    override fun invoke(state: MilaRexState) {
        when (type) {
            0 -> {
                val profile: Async<ProfileItem> = state.profile
                if (profile is Success<*>) {
                    val coffeeMachineType: Async<MachineType> = state.coffeeMachineType
                    if (coffeeMachineType is Success<*>) {
                        val directKeys: Async<List<DirectKey>> = state.directKeys
                        if (directKeys is Success<*>) {
                            val adapter: MilaRexAdapter = fragment.adapter as MilaRexAdapter
                            val header: ProfileItem = profile() as ProfileItem
                            val imageSource: MachineType = coffeeMachineType() as MachineType
                            val items: List<DirectKey> = directKeys() as List<DirectKey>
                            // Computed before the fields are overwritten, so the header is redrawn
                            // only when the profile or machine type really changed.
                            val same: Boolean = adapter.profile == header && adapter.machineType == imageSource
                            adapter.profile = header
                            adapter.machineType = imageSource
                            // A leading null stands for the header row, so key i sits at adapter
                            // position i + 1.
                            adapter.submitList(listOf<DirectKey?>(null) + items)
                            // The header is the first item of the list
                            if (!same) adapter.notifyItemChanged(0)
                        }
                    }
                }
                val image: File? = state.image
                val update: Async<Unit> = state.profileUpdate
                if (image != null) {
                    // Nothing is shown while the profile update is Loading; with no dialog
                    // binding, the state goes to a StateSubscriber with the saved name.
                    if (update !is Loading) {
                        val binding = fragment.dialogBinding
                        if (binding == null) withState(fragment.viewModel, StateSubscriber(fragment, fragment.name))
                        else binding.image?.setImageURI(Uri.fromFile(image))
                    }
                }
                Unit
            }
            else -> {
                // Yields null while no profile value is held, which falls through to the else
                // branch.
                val item = state.profile()

                if ((item != null) && item.primary) {
                    fragment.startActivity(Intent(fragment.requireContext(), ManageProfilesActivity::class.java))
                } else {
                    withState(fragment.viewModel, StateSubscriber(fragment, null))
                }
                Unit
            }
        }
    }
}
