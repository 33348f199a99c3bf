package app.bluetooth.setup

import app.coffeemachine.data.MachineType
import app.recipes.MachineRecipeTask
import io.reactivex.Completable

/**
 * Selects the machine the setup connected (MachineRecipeTask kind 1 hands it on): for a machine
 * type the first synced machine of that type, for a list of machines the first of them.
 */
fun ConnectionManager.execution(value: Any?): Completable =
    (if (value is MachineType) ConnectionStateHandler(this, 4).invoke(value)
    else MachineRecipeTask(ConnectionStateHandler(this, 6), 2, value).call()) as Completable
