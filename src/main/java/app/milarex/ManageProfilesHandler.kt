/*
 * Handles two jobs for ManageProfilesFragment. On a tap, it either asks the view model to update
 * the profile straight away or first shows a confirmation dialog with the profile's picture and
 * name. On a render, it shows the list only when all the data it needs is ready and no toggle is
 * running. In every other case it shows the loading group instead.
 */
package app.milarex

import android.content.DialogInterface
import android.view.LayoutInflater
import de.miritra.melitta.connect.R
import app.coffeemachine.data.MachineType
import de.miritra.melitta.connect.databinding.DialogManageProfileBinding
import app.landador.DialogDismissListener
import androidx.core.content.ContextCompat
import app.freestyle.recipe.ConfirmClickListener
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Mode 0 handles a click on a profile item, any other mode renders the [ManageProfilesState].
 */
class ManageProfilesHandler(val fragment: ManageProfilesFragment, val mode: Int) : Function1<Any, Unit> {
    override operator fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val profile = value as ProfileItem
                // Only profiles that need confirmation open the dialog; all others are updated
                // directly below.
                if (profile.needsConfirmation) {
                    // The layout is inflated with no parent because the dialog takes it over
                    // through setView.
                    val view = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.dialog_manage_profile, null)
                    val binding = DialogManageProfileBinding.bind(view)
                    val image = profile.image
                    if (image != null) {
                        binding.profileImage.setImageURI(image)
                    } else {
                        // Profiles with no image show the app logo, so the image view is never
                        // left empty.
                        binding.profileImage.setActualImageResource(R.drawable.ic_logo_notext)
                    }
                    binding.profileName.text = profile.name
                    // getButton can only be called after show(), because the dialog creates its
                    // buttons when it is shown.
                    val button = MaterialAlertDialogBuilder(fragment.requireContext())
                        .setView(view)
                        .setPositiveButton(R.string.action_close, ConfirmClickListener(fragment, 4, profile))
                        .setNegativeButton(R.string.button_cancel, DialogDismissListener(18))
                        .show()
                        .getButton(DialogInterface.BUTTON_NEGATIVE)
                    button.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.Quarternary))
                    button.textAlignment = 2
                } else {
                    // Without a dialog, the profile number is passed with true at once.
                    fragment.viewModel.updateProfile(profile.profileNumber, true)
                }
            }

            else -> {
                val state = value as ManageProfilesState
                val profiles = state.profiles
                val coffeeMachineType = state.coffeeMachineType
                // For example, if profiles and coffeeMachineType are both Success but toggle is
                // Loading, the else branch runs, so the list stays hidden for as long as a toggle
                // request is running.
                if (profiles is Success && coffeeMachineType is Success && state.toggle !is Loading) {
                    // This cast holds because createAdapter always returns a ProfileListAdapter.
                    val multiTypeAdapter = fragment.adapter as ProfileListAdapter
                    @Suppress("UNCHECKED_CAST")
                    val list = profiles() as List<ProfileItem>
                    // The machine type is set before submitList, so the rows bound from this list
                    // already see it.
                    multiTypeAdapter.coffeeMachineType = coffeeMachineType() as MachineType
                    multiTypeAdapter.submitList(list)
                    // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the list and the loading
                    // group always get opposite values.
                    fragment.binding.profiles.setVisibility(0)
                    fragment.binding.loadingGroup.setVisibility(8)
                } else {
                    fragment.binding.profiles.setVisibility(8)
                    fragment.binding.loadingGroup.setVisibility(0)
                }
            }
        }
    }
}
