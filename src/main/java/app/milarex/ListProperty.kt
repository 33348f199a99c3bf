/*
 * Reads the RecyclerView held as list in a FragmentListBinding.
 */
package app.milarex

import androidx.recyclerview.widget.RecyclerView
import de.miritra.melitta.connect.databinding.FragmentListBinding

internal object ListProperty {

    operator fun get(receiver: FragmentListBinding): RecyclerView = receiver.list
}
