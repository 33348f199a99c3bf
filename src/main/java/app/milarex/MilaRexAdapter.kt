/*
 * Lists a profile's direct keys in a RecyclerView, where a null entry stands for the profile
 * header and each non-null DirectKey for a recipe tile. getItemViewType turns that into view type
 * 0 or 1, onCreateViewHolder picks the matching inflater, and onBindViewHolder casts the binding
 * the same way. The header reads the public profile and machineType fields. Taps on tiles and on
 * the header's edit button are handed to listener objects built with this adapter.
 */
package app.milarex

import android.net.Uri
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coffee.menu.ItemClickListener
import app.coffee.menu.ItemDiffCallback
import app.coffeemachine.data.MachineType
import de.miritra.melitta.connect.databinding.MyCoffeeHeaderBinding
import de.miritra.melitta.connect.databinding.MyCoffeeRecipeBinding
import app.freestyle.recipe.RecipeClickListener
import com.facebook.drawee.view.SimpleDraweeView
import de.miritra.melitta.connect.R
import de.miritra.utils.binding.BindingViewHolder

class MilaRexAdapter(val clickListener: MilaRexClickListener) :
	ListAdapter<DirectKey?, RecyclerView.ViewHolder>(ItemDiffCallback(13) as DiffUtil.ItemCallback<DirectKey?>) {

    /**
     * Both fields must be non-null for the header to bind; while either is null, header binding
     * returns early and leaves the row's views unchanged.
     */
    var profile: ProfileItem? = null
    var machineType: MachineType? = null

    init {
        // RecyclerView holds back restoring saved scroll state until this adapter has items.
        setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) == null) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return BindingViewHolder(
                    parent, MilaRexHeaderInflater
                )
        }

        return BindingViewHolder(
                parent, MilaRexRecipeInflater
            )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder<*>
        val item = getItem(position)
        if (item != null) {
            // The when is exhaustive over DirectKeyType; adding a type requires a drawable here.
            val imageRes = when (item.type) {
                DirectKeyType.COFFEE -> R.drawable.coffee
                DirectKeyType.COFFEE_DOUBLE -> R.drawable.ristretto
                DirectKeyType.MILK -> R.drawable.cafe_au_lait
                DirectKeyType.ESPRESSO -> R.drawable.espresso
                DirectKeyType.STEAM -> R.drawable.latte_macchiato
                DirectKeyType.HOT_WATER -> R.drawable.hot_water
                DirectKeyType.EMPTY_KEY -> R.drawable.icon_direct_key_empty
            }

            val binding = viewHolder.binding as MyCoffeeRecipeBinding
            binding.recipeIcon.setImageResource(imageRes)
            // The listener is given this adapter and the bound item itself rather than a position,
            // so a tap acts on the key shown at bind time.
            val itemClickListener = ItemClickListener(this, item, 15)
            binding.container.setOnClickListener(itemClickListener)
		} else {
            val localProfile = profile ?: return
            val localMachineType = machineType ?: return
            val binding = viewHolder.binding as MyCoffeeHeaderBinding
            binding.profileName.setText(localProfile.name)
            val isMachineProfile : Boolean = localProfile.primary
			// Primary (machine) profiles get a different edit-button image from other profiles.
			val dummyPhotoRessource = if (isMachineProfile) {
                R.drawable.ic_profile_placeholder_machine
            } else {
                R.drawable.ic_profile_placeholder_xts
            }
            binding.editButton.setImageResource(dummyPhotoRessource)

            val simpleDraweeView : SimpleDraweeView = binding.profilePhoto
            val localUri : Uri? = localProfile.image

            // If a profile picture is set, it is shown
            if (localUri != null) {
                simpleDraweeView.setImageURI(localUri)

            // Otherwise a placeholder image is shown
            } else {
                val placeholderResource = if (isMachineProfile) {
                    // This when is exhaustive over MachineType: for example, a primary profile on
                    // BARISTA_TS with no image shows ic_profile_bean_s, while a non-primary
                    // profile without an image shows the default placeholder.
                    when (localMachineType) {
                       MachineType.BARISTA_T -> R.drawable.ic_profile_bean_xt
                       MachineType.BARISTA_TS -> R.drawable.ic_profile_bean_s
                    }
                } else {
                    R.drawable.ic_profile_placeholder_default
                }
                simpleDraweeView.setActualImageResource(placeholderResource)
            }
            binding.editButton.setOnClickListener(RecipeClickListener(16, this))
        }
    }
}
