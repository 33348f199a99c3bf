package views

import de.miritra.melitta.connect.databinding.ItemDashboardDirectKeysBinding

/**
 * Readies the dashboard's nested direct-key row: it scrolls sideways on its own, so it hands no
 * vertical scrolling on to the dashboard list.
 */
object ViewBindingHelper {
    fun prepare(binding: ItemDashboardDirectKeysBinding) {
        // Only this flag changes; the row's own sideways scrolling is left as it is.
        binding.list.isNestedScrollingEnabled = false
    }
}
