/*
 * Renders the Bluetooth connection screen from its state and forwards device taps; the selector
 * decides which of three roles an instance plays for the owning fragment. The render path derives
 * loading flags from the Loading and Success async values, toggles the indicators and the
 * connecting dialog, then shows either the device list or the empty view. It finishes by handing
 * loaded settings to the fragment's permission handling. The third role opens a retry dialog when
 * the settings report Bluetooth as off.
 */
package app.bluetooth.setup

import android.view.View
import androidx.core.view.isInvisible
import de.miritra.melitta.connect.databinding.FragmentBluetoothConnectionBinding as BindingFragment
import app.landador.DialogDismissListener
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.miritra.melitta.connect.R

class ConnectionStateRenderer(
   val owner: BluetoothConnectionFragment,
   val selector: Int
) : (Any?) -> Unit {

   override fun invoke(o: Any?) {
      when (selector) {
         0 -> {
            val device = o as FoundBleDevice
            owner.viewModel.onDeviceClick(device)
         }
         1 -> {
            val s = o as ConnectionScreenState
            val settings = s.settings
            val reset = s.reset
            val devices = s.devices
            val settingsLoading = settings is Loading<*>
            val disconnectLoading = reset is Loading<*>
            val deviceListLoading = devices is Loading<*>

            // Any one of the three async values loading is enough to show the shared indicator.
            val stateLoading = settingsLoading || deviceListLoading || disconnectLoading
            (owner.binding as BindingFragment).loadingIndicator.isInvisible = !stateLoading
            // The isShowing guard keeps repeated renders during one connect attempt from showing
            // the dialog again, and every render without a pending connect dismisses it.
            if (s.connect is Loading<*>) {
               if (!owner.connectingDialog.isShowing) owner.connectingDialog.show()
            } else {
               owner.connectingDialog.dismiss()
            }
            (owner.binding as BindingFragment).resetIndicator.isInvisible =
                  reset !is Loading<*>

            // The device section appears only when nothing is loading, the settings say scanning
            // is ready and the device list has arrived. For example, Success settings with
            // isScanReady false hide the section even if devices have loaded.
            if (!stateLoading && settings is Success && settings().isScanReady &&
               devices is Success
            ) {
               //Hide the list if no devices are present
               val foundDevices = devices()
               // An empty result keeps the section visible but swaps the list for the empty view,
               // the no-devices title and hidden header and footer.
               if (foundDevices.isNotEmpty()) {
                  owner.list.visibility = View.VISIBLE
                  (owner.binding as BindingFragment).deviceSection.visibility = View.VISIBLE
                  (owner.binding as BindingFragment).emptyView.visibility = View.GONE
                  (owner.adapter as DeviceListAdapter).submitList(foundDevices)
                  (owner.binding as BindingFragment).titleText.setText(R.string.bluetooth_connect_select_device)
                  (owner.binding as BindingFragment).deviceListHeader.visibility = View.VISIBLE
                  (owner.binding as BindingFragment).deviceListFooter.visibility = View.VISIBLE
               } else {
                  owner.list.visibility = View.GONE
                  (owner.binding as BindingFragment).deviceSection.visibility = View.VISIBLE
                  (owner.binding as BindingFragment).emptyView.visibility = View.VISIBLE
                  (owner.binding as BindingFragment).titleText.setText(R.string.bluetooth_connect_no_devices)
                  (owner.binding as BindingFragment).deviceListHeader.visibility = View.GONE
                  (owner.binding as BindingFragment).deviceListFooter.visibility = View.GONE
                  (owner.binding as BindingFragment).emptyView.visibility = View.VISIBLE
               }
            } else {
               owner.list.visibility = View.GONE
               (owner.binding as BindingFragment).deviceSection.visibility = View.GONE
               (owner.binding as BindingFragment).emptyView.visibility = View.GONE
            }

            // Ensure all requirements for using bluetooth are satisfied (bluetooth on
            // and permissions given).
            if (settings is Success) {
               // This runs on every render with loaded settings, even while the list is hidden, so
               // the requirement checks don't depend on the list being shown.
               owner.handlePermissionState(settings())
            }
         }
         else -> {
            // Offer a reset when Bluetooth is not available.
            val state = (o as ConnectionScreenState).settings.invoke()
            if (state != null && !state.bluetoothEnabled) {
               val builder = MaterialAlertDialogBuilder(owner.requireContext())
               builder.setTitle(R.string.common_error)
               builder.setMessage(R.string.bluetooth_reset_connect)
               // The retry button hands control back to the fragment through DialogClickListener.
               builder.setPositiveButton(R.string.common_retry, DialogClickListener(owner, 1))
               builder.setNegativeButton(R.string.common_cancel, DialogDismissListener(7))
               builder.show()
            }
         }
      }
   }
}
