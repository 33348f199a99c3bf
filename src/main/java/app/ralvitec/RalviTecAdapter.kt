/*
 * Shows a list of MachineSetting values as rows. ListAdapter diffs each submitted list with
 * ItemDiffCallback(8). Every row uses the same item binding. onBindViewHolder turns the row's
 * setting into an icon, a title and a description through one when expression, and sends taps on
 * the row layout to onItemClick.
 */
package app.ralvitec

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coffee.menu.ItemDiffCallback
import app.coffeemachine.data.MachineSetting
import de.miritra.melitta.connect.R
import de.miritra.melitta.connect.databinding.ItemMachineSettingsBinding
import de.miritra.utils.binding.BindingViewHolder

class RalviTecAdapter(
        val onItemClick: (MachineSetting) -> Unit
) : ListAdapter<MachineSetting, RecyclerView.ViewHolder>(ItemDiffCallback(8) as DiffUtil.ItemCallback<MachineSetting>) {

    init {
        // PREVENT_WHEN_EMPTY holds back restoring the RecyclerView's saved scroll state until the
        // adapter has items, so a restore is not used up on an empty list.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * viewType is ignored, because every row uses the same ItemMachineSettingsBinding layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            BindingViewHolder(parent, ItemMachineSettingsBinding::inflate)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BindingViewHolder<ItemMachineSettingsBinding>)
        val item = getItem(position)
        // Because this when is an expression with no else branch, it must cover every
        // MachineSetting. Adding a constant requires a new branch here before the code compiles.
        val data = when (item) {
            MachineSetting.AUTO_OFF_AFTER -> SettingData(R.drawable.menu_auto_start, R.string.machine_settings_auto_start, R.string.machine_settings_auto_start_description)
            MachineSetting.LANGUAGE -> SettingData(R.drawable.menu_coffee_bean, R.string.machine_settings_coffee_bean_active, R.string.machine_settings_coffee_bean_active_description)
            MachineSetting.ENERGY_SAVING -> SettingData(R.drawable.menu_eco, R.string.machine_settings_energy_saving, R.string.machine_settings_energy_saving_description)
            MachineSetting.AUTO_BEAN_SELECTION -> SettingData(R.drawable.menu_infolight, R.string.machine_settings_info_button, R.string.machine_settings_info_button_description)
            MachineSetting.AUTO_OFF_WHEN -> SettingData(R.drawable.menu_cup_warmer, R.string.machine_settings_auto_off_when, R.string.machine_settings_auto_off_when_description)
            MachineSetting.TEMPERATURE -> SettingData(R.drawable.menu_thermo, R.string.machine_settings_temperature, R.string.machine_settings_temperature_description)
            MachineSetting.WATER_HARDNESS -> SettingData(R.drawable.menu_caffe_royal, R.string.water_hardness, R.string.machine_settings_water_hardness_description)
            MachineSetting.BASE -> SettingData(R.drawable.menu_profile, R.string.machine_settings_rinsing_off, R.string.machine_settings_rinsing_off_description)
            MachineSetting.CLOCK -> SettingData(R.drawable.menu_child_protection, R.string.machine_settings_clock, R.string.machine_settings_clock_description)
        }

        holder.binding.apply {
            image.setActualImageResource(data.image)
            title.setText(data.title)
            description.setText(data.description)
            // The listener is set again on every bind, so a recycled holder reports the item it
            // shows now rather than the one it showed before.
            layout.setOnClickListener { onItemClick(item) }
        }
    }
}
