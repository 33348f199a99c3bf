/*
 * Gives access to a FragmentMachineSettingsBinding's list RecyclerView, both as a function value
 * and through index syntax, ListProperty[binding].
 */
package app.ralvitec

import androidx.recyclerview.widget.RecyclerView
import de.miritra.melitta.connect.databinding.FragmentMachineSettingsBinding

object ListProperty : (FragmentMachineSettingsBinding) -> RecyclerView {
    override fun invoke(binding: FragmentMachineSettingsBinding) = binding.list


    operator fun get(binding: FragmentMachineSettingsBinding) = binding.list
}
