/*
 * Binds profile rows to ProfileItemBinding views in a diffing list adapter. A primary profile
 * shows a machine-type picture and has no active switch and no click handler. Any other profile
 * shows its own image or a fallback icon, plus an active switch. coffeeMachineType must be set
 * before any primary row binds.
 */
package app.milarex

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coffee.menu.ItemClickListener
import app.coffee.menu.ItemDiffCallback
import app.coffeemachine.data.MachineType
import com.facebook.drawee.view.SimpleDraweeView
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ProfileItemBinding
import de.miritra.utils.binding.BindingViewHolder

class ProfileListAdapter(val clickListener: (ProfileItem) -> Unit) :
    ListAdapter<ProfileItem, BindingViewHolder<ProfileItemBinding>>(ItemDiffCallback(12) as DiffUtil.ItemCallback<ProfileItem>) {

    /**
     * Read only for primary rows; binding one before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var coffeeMachineType: MachineType

    init {
        // Scroll state is restored only once the list holds items, so a restore that arrives
        // before profiles load is not lost.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileItemBinding>, pos: Int) {
        val item: ProfileItem = getItem(pos)
        with(holder.binding) {
            name.text = item.name
            val primary: Boolean = item.primary
            with(active) {
                if (primary) {
                    // INVISIBLE keeps the switch's space, so the row layout does not shift between
                    // primary and other rows.
                    visibility = View.INVISIBLE
                } else {
                    // Set on every bind because a recycled view keeps the checked state of the row
                    // it showed before.
                    isChecked = item.active
                    visibility = View.VISIBLE
                }
            }
            val image: SimpleDraweeView = image
            if (primary) {
                image.setActualImageResource(
                    when (coffeeMachineType) {
                        MachineType.BARISTA_T -> R.drawable.devi_b_t
                        MachineType.BARISTA_TS -> R.drawable.devi_b_ts
                    }
                )
            } else {
                val imageFile: Uri? = item.image

                if (null != imageFile) {
                    image.setImageURI(imageFile)
                } else {
                    image.setActualImageResource(R.drawable.ic_profile_non)
                }
            }
            // The primary profile cannot be opened
            root.setOnClickListener(if (primary) null else ItemClickListener(this@ProfileListAdapter, item, 14))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ProfileItemBinding> = BindingViewHolder(parent, ProfileItemBinding::inflate)
}
