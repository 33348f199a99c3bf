package app.ralvitec

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.EnergySavingBinding

/**
 * Builds the energy saving screen's binding from layout energy_saving.
 */
val EnergySavingBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> EnergySavingBinding = EnergySavingBinding::inflate
