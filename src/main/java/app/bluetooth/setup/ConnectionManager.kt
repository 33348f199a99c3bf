/*
 * Holds the BLE manager and the repositories the setup flow needs, and implements the two
 * SetupRepository operations as Rx Completables. resetAll runs the listener resets and the
 * settings resets side by side. disconnectDevice disconnects over Bluetooth first and clears the
 * remembered MAC address only after that. The two PublishSubjects are exposed for other code to
 * use; nothing in this class emits on them.
 */
package app.bluetooth.setup

import app.coffeemachine.data.CoffeeMachineRepository
import dagger.Lazy
import app.settings.AppSettingsRepository
import app.settings.AppSettingsRepositoryImpl
import connection.DeviceStateRepositoryImpl as DeviceSettings
import com.cyritro.sweetblue.rx.RxBleManager
import de.miritra.melitta.connect.bluetooth.BluetoothRepository
import io.reactivex.Completable
import io.reactivex.subjects.PublishSubject

class ConnectionManager(
   val bleManager: RxBleManager,
   val deviceSettingsRepository: DeviceSettings,
   val appSettingsRepository: AppSettingsRepository,
   val coffeeMachineRepository: Lazy<CoffeeMachineRepository>,
   val bluetoothRepository: Lazy<out BluetoothRepository>,
   val listeners: Lazy<Set<ConnectionListener>>
) : SetupRepository {
   val stateSubject: PublishSubject<Any> = PublishSubject.create()
   val resyncSubject: PublishSubject<Any> = PublishSubject.create()

   /**
    * Reset all preferences and the machine selections.
    *
    * All [listeners] are notified of the reset.
    */
   override fun resetAll(): Completable {
      // Notify listeners of the reset.
      val listenerResets = listeners.get().map { it.onReset() }
      // The cast requires the concrete settings implementation; any other AppSettingsRepository
      // throws ClassCastException here.
      val appSettings = appSettingsRepository as AppSettingsRepositoryImpl
      // Reset the machine selection and the persistent preferences.
      val settingsResets = listOf(
         appSettings.selectMachine(null),
         AppSettingsRepositoryImpl.setOnIo(appSettings.swCounts, null),
         AppSettingsRepositoryImpl.setOnIo(appSettings.switchSteamAutoOff, 0)
      )
      // merge subscribes to all the resets at once, with no order between them. It completes when
      // every one completes and fails as soon as any one fails.
      return Completable.merge(listenerResets + settingsResets)
   }

   /**
    * andThen makes the settings write wait for the disconnect, so a failed disconnect leaves
    * lastMacAddress unchanged.
    */
   override fun disconnectDevice(deviceAddress: String): Completable =
      bluetoothRepository.get().disconnect(deviceAddress)
         .andThen(
            AppSettingsRepositoryImpl.setOnIo(
               (appSettingsRepository as AppSettingsRepositoryImpl).lastMacAddress,
               null
            )
         )
}
