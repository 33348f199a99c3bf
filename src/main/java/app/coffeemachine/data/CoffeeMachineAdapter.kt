/*
 * Shows coffee machines as a RecyclerView list that ends in one "add" row. The fragment calls
 * updateMachines with the machines and a selected type, and the adapter submits the list with a
 * trailing null entry. onBindViewHolder gives a machine row its image and name. A machine row that
 * is not selected calls insertMachine when clicked, and the null row calls clearAll.
 */
package app.coffeemachine.data

import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.camera.Selectable
import app.coffee.menu.ItemDiffCallback
import app.wire.IntentLauncher.buildConnectUri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine
import de.miritra.melitta.connect.databinding.CoffeeMachineItemBinding
import de.miritra.utils.binding.BindingViewHolder

@Suppress("UNCHECKED_CAST")
internal class CoffeeMachineAdapter(val clickListener: CoffeeMachineWriter) 
		: ListAdapter<Selectable<CoffeeMachine>?, RecyclerView.ViewHolder>(ItemDiffCallback(7) as DiffUtil.ItemCallback<Selectable<CoffeeMachine>?>) {
	init {
		// The RecyclerView waits for a non-empty list before restoring scroll state. Lists are
		// submitted only once state arrives, so restoring earlier would be lost.
		stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
	}

	fun updateMachines(machines: List<CoffeeMachine>, machineType: MachineType?) {
		// A machine is selected only when its type equals machineType. Example: types [BARISTA_T,
		// BARISTA_TS] with BARISTA_T give [selected, unselected, null].
		val items = machines.mapTo(mutableListOf<Selectable<CoffeeMachine>>()) { item ->
			Selectable(item, item.type == machineType)
		}
		// The trailing null entry is shown as the "add coffee machine" row
		submitList(items + listOf(null))
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// There is one view type, so machine rows and the add row share one layout.
		return BindingViewHolder(parent, CoffeeMachineItemBinding::inflate)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		val binding = (holder as BindingViewHolder<*>).binding as CoffeeMachineItemBinding
		val item = getItem(position)
		if (item != null) {
			val machine = item.data

			val request = ImageRequestBuilder.newBuilderWithSource(machine.image.buildConnectUri())
				.setCacheChoice(ImageRequest.CacheChoice.DEFAULT)
				.build()
			// Passing the old controller lets Fresco reuse it when a recycled holder is rebound.
			binding.image.controller = Fresco.newDraweeControllerBuilder()
				.setImageRequest(request)
				.setOldController(binding.image.controller)
				.build()

			binding.name.text = machine.name

			val selected = item.selected
			
			binding.root.apply {
				// Selected rows get no listener and are disabled. Holders are recycled, so both
				// branches must set the listener, the enabled flag and the overlay, or values from
				// an earlier bind would remain.
				if (selected) setOnClickListener(null) else setOnClickListener { clickListener.insertMachine(machine) }
				isEnabled = !selected
			}
			
			binding.overlay.isInvisible = selected
			
		} else {
			// Resets every view property the machine branch sets, for the same recycling reason.
			binding.image.setActualImageResource(R.drawable.ic_add)
			binding.name.setText(R.string.label_add_coffee_machine)
			binding.root.setOnClickListener { clickListener.clearAll() }
			binding.root.isEnabled = true
			binding.overlay.isInvisible = false
		}
	}
}
