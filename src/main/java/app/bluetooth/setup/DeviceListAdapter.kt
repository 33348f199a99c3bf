/*
 * Shows the found machines as rows. The ListAdapter compares each submitted list with
 * ItemDiffCallback(4). onCreateViewHolder inflates an ItemFoundDeviceBinding for each new row, and
 * onBindViewHolder fills it and attaches its tap.
 */
package app.bluetooth.setup

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.coffee.menu.ItemClickListener
import app.coffee.menu.ItemDiffCallback
import de.miritra.melitta.connect.databinding.ItemFoundDeviceBinding
import de.miritra.utils.binding.BindingViewHolder

/**
 * The machines the setup scan found, by name; the connected one is marked. A tap hands the machine
 * to [onDeviceClick].
 */
@Suppress("UNCHECKED_CAST")
class DeviceListAdapter(@JvmField val onDeviceClick: (FoundBleDevice) -> Unit) :
    ListAdapter<FoundBleDevice, BindingViewHolder<ItemFoundDeviceBinding>>(
        ItemDiffCallback(4) as DiffUtil.ItemCallback<FoundBleDevice>
    ) {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFoundDeviceBinding>, position: Int) {
        val device = getItem(position)
        with(holder.binding) {
            // A machine that advertises no name is listed by its address instead; with name null,
            // the row shows the address string.
            name.text = device.name ?: device.address
            // INVISIBLE rather than GONE keeps the marker's space, so the names of connected and
            // unconnected rows line up.
            connected.visibility = if (device.connected) View.VISIBLE else View.INVISIBLE
            // The listener is set again on every bind because rows are recycled; without this, a
            // reused row would still report the device it showed before.
            holder.itemView.setOnClickListener(ItemClickListener(this@DeviceListAdapter, device, 4))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<ItemFoundDeviceBinding> =
        BindingViewHolder(parent, ItemFoundDeviceBinding::inflate)
}
