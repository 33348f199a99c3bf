// Branches of another version dropped from ZipFunction.kt: nothing constructs them and they name
// members that exist nowhere (BluetoothSetupViewModel.DEFAULT_CODE, ConnectionStatus, the
// invokeBinary, zipSyncData and zipLists statics). Out of the build.
package app.recipes

import app.bluetooth.setup.BluetoothSetupViewModel
import app.bluetooth.setup.ConnectionStatus
import de.miritra.melitta.connect.service.ServiceAndContactViewModel
import de.miritra.melitta.connect.sync.SyncApiService
import de.miritra.melitta.connect.sync.SyncListener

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
