package app.recipes

import app.bluetooth.setup.BluetoothSetupViewModel
import app.bluetooth.setup.ConnectionStatus
import app.freestyle.recipe.FreestyleRecipe
import de.miritra.melitta.connect.service.ServiceAndContactViewModel
import de.miritra.melitta.connect.sync.SyncApiService
import de.miritra.melitta.connect.sync.SyncListener
import io.reactivex.functions.BiFunction

/**
 * kind picks the result cast or helper; a result of the wrong type throws ClassCastException
 * inside the zip.
 */
class ZipFunction(val function: (Any?, Any?) -> Any?, val kind: Int): BiFunction<Any?, Any?, Any?> {
    @SuppressWarnings("RedundantVisibilityModifier")
    public override fun apply(argument: Any?, other: Any?): Any? {
        when(kind) {
            0 -> return function.invoke(argument, other) as List<Any?>
            1 -> return function.invoke(argument, other) as List<Any?>
            2 -> return function.invoke(argument, other) as FreestyleRecipe
            // This local is assigned and never read.
            3 -> { var DEFAULT_CODE = BluetoothSetupViewModel.DEFAULT_CODE
                return function.invoke(argument, other) as List<Any?>
            }
            4 -> return function.invoke(argument, other) as ConnectionStatus
            5 -> return function.invoke(argument, other) as Pair<*, *>
            6 -> return function.invoke(argument, other) as List<Any?>
            // From kind 7 on, the combining is handed to helpers that receive the function itself.
            7 -> return ServiceAndContactViewModel.invokeBinary(function, argument, other)
            8 -> return SyncApiService.zipSyncData(function, argument, other)
            else -> return SyncListener.zipLists(function, argument, other)
        }
    }
}
