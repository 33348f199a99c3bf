/*
 * Steps of the connect-to-device flow, chosen by selector and meant to be chained in Rx so that
 * each step's output feeds the next step's input. First it checks whether the target is already
 * connected. Then it compares the selected machine type with the type known for the address and
 * gathers the saved selection and setup flag. Last it connects, saves the address, runs the recipe
 * task and marks setup as done. deviceAddress is shared by every step, and the final chain routes
 * its errors back into selector 0.
 */
package app.bluetooth.setup

import app.coffeemachine.BiFunctionAdapter
import app.recipes.MachineRecipeTask
import app.coffeemachine.CoffeeMachineRepositoryImpl
import app.coffeemachine.data.MachineType
import app.logging.ErrorLogFunction
import app.machine.MachineTypeTripleFunction
import app.optional.toNullable
import app.melitta.sync.ConsumerAdapter
import app.settings.AppSettingsRepositoryImpl
import app.settings.FunctionAdapter
import logging.Logging
import app.camera.Requirement as Optional
import com.cyritro.sweetblue.BleDeviceState
import io.reactivex.Completable
import io.reactivex.Single

class DisconnectFlow(
   val manager: ConnectionManager,
   val deviceAddress: String?,
   val selector: Int
) : (Any?) -> Any? {

   /**
    * Same as the primary constructor with the first two arguments swapped.
    */
   constructor(deviceAddress: String?, manager: ConnectionManager, selector: Int) :
      this(manager, deviceAddress, selector)

   override fun invoke(o: Any?): Any? {
      when (selector) {
         0 -> {
            // Disconnect again before passing the error on.
            val error = o as Throwable
            // The original error is re-emitted only after the disconnect completes; if the
            // disconnect itself fails, its error is emitted instead.
            return manager.bluetoothRepository.get().disconnect(deviceAddress!!)
               .andThen(Completable.error(error))
         }
         1 -> {
            val connectedAddress = o as Optional<*>
            // If the connected address equals the target, the flow disconnects and fails with
            // BluetoothDisconnectException. Otherwise it goes on to read the selected machine
            // type.
            val completable = if (connectedAddress.toNullable() == deviceAddress) {
               Logging.debug()
               manager.bluetoothRepository.get().disconnect(deviceAddress!!)
                  .andThen(Completable.error(BluetoothDisconnectException()))
            } else {
               Completable.complete()
            }
            // firstOrError takes the current selected type and fails if the stream ends without a
            // value.
            return completable.andThen(
               (manager.appSettingsRepository as AppSettingsRepositoryImpl).selectedMachineType().firstOrError()
            )
         }
         2 -> {
            val selectedMachineType = o as Optional<*>
            val machineType: MachineType? = if (deviceAddress != null) {
               (manager.coffeeMachineRepository.get() as CoffeeMachineRepositoryImpl).getMachineType(deviceAddress)
            } else {
               null
            }
            // A selection that is not the same type as the one known for this address fails with
            // WrongMachineTypeException, and no selection skips the check. For example, selected X
            // but address known as Y gives the error.
            val single = if (selectedMachineType.toNullable() != null && selectedMachineType.toNullable() !== machineType) {
               Logging.debug()
               Single.error<Any>(WrongMachineTypeException())
            } else {
               val appSettings = manager.appSettingsRepository as AppSettingsRepositoryImpl
               val selection = appSettings.coffeeMachineId.firstOrError()
               val setupCompleted = AppSettingsRepositoryImpl.observeOnIo(appSettings.wasEverConnected).firstOrError()
               // zip waits for the first value of both reads and combines them through the given
               // function, which is built with machineType.
               Single.zip(
                  selection,
                  setupCompleted,
                  BiFunctionAdapter(MachineTypeTripleFunction(1, machineType), 5)
               )
            }
            return single
         }
         else -> {
            val (machineType, machineSelection, setupCompleted) =
               o as Triple<MachineType?, Optional<*>, Boolean>
            val device = manager.bleManager.getDevice(deviceAddress!!)
            device.config.autoBondFixes = false
            device.config.tryBondingWhileDisconnected = false
            // An already bonded device is an error only for a fresh setup, where no machine is
            // selected and setup never completed. For example, an empty selection,
            // wasEverConnected false and a BONDED device give DeviceAlreadyBondedException, while
            // any saved selection lets the connect proceed.
            val completable = if (!machineSelection.isSatisfied() && !setupCompleted &&
               device.isAny(BleDeviceState.BONDED)
            ) {
               Logging.debug()
               Completable.error(DeviceAlreadyBondedException())
            } else {
               val appSettings = manager.appSettingsRepository as AppSettingsRepositoryImpl
               // The stages run strictly in order: connect, save lastMacAddress, run the recipe
               // task, then set wasEverConnected. A ConnectStepAction runs after each stage, and
               // an error anywhere skips the later stages.
               manager.bluetoothRepository.get().connect(deviceAddress)
                  .doOnComplete(ConnectStepAction(0))
                  .andThen(AppSettingsRepositoryImpl.setOnIo(appSettings.lastMacAddress, deviceAddress))
                  .doOnComplete(ConnectStepAction(1))
                  .andThen(
                     Completable.defer { MachineRecipeTask(machineType, manager).call() as Completable }
                        .andThen(AppSettingsRepositoryImpl.setOnIo(appSettings.wasEverConnected, true))
                  )
                  .doOnComplete(ConnectStepAction(2))
                  .onErrorResumeNext(FunctionAdapter(11, DisconnectFlow(manager, deviceAddress, 0)))
                  .doOnError(ConsumerAdapter(6, ErrorLogFunction(24)))
            }
            return completable
         }
      }
   }
}
