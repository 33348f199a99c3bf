package app.ralvitec

import de.miritra.melitta.connect.databinding.FragmentMachineSettingsBinding

/**
 * Indexing access to the list of a settings screen binding.
 */
object ListProperty {
    operator fun get(binding: FragmentMachineSettingsBinding) = binding.list
}
