/*
 * Inflates ItemDashboardDirectKeysBinding from an inflater, an optional parent and an attach flag.
 */
package dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import de.miritra.melitta.connect.databinding.ItemDashboardDirectKeysBinding

val DirectKeyItemInflater: (LayoutInflater, ViewGroup?, Boolean) -> ItemDashboardDirectKeysBinding =
    ItemDashboardDirectKeysBinding::inflate
