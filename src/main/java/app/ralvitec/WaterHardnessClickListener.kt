/*
 * Handles both water-hardness buttons. Index 0 explains the checkbox in a dialog; any other index
 * either leaves the screen or writes the slider's hardness to the machine.
 */
package app.ralvitec

import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miritra.melitta.connect.R

/**
 * Holds the fragment so that it reads the binding and view model at click time and sees the
 * widgets' current state.
 */
class WaterHardnessClickListener(private val fragment: WaterHardnessFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                // The message follows the box's current tick, so the dialog describes the state
                // the user sees.
                val msg = if (fragment.binding.checkBox.isChecked) {
                    fragment.getString(R.string.settings_auto_powered_on_msg)
                } else {
                    fragment.getString(R.string.settings_auto_powered_off_msg)
                }
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.settings_powered_off))
                    .setMessage(msg)
                    .setPositiveButton(R.string.general_ok) { dialog, _ -> dialog.dismiss() }
                    .show()
            }

            else -> {
                if (fragment.binding.checkBox.isChecked) {
                    fragment.requireActivity().finish() //Nothing to write, leave the screen
                } else {
                    // Unknown slider positions fall back to SOFT
                    val progress = fragment.binding.bar.progress
                    // Matching needs exact equality of value and progress, and takes the first
                    // such entry in declaration order.
                    val hardness = WaterHardness.values().firstOrNull { it.value == progress } ?: WaterHardness.SOFT
                    fragment.viewModel.writeNewValue(hardness)
                }
            }
        }
    }
}
