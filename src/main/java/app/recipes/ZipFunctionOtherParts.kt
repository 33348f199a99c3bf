// Branches of ZipFunction from another version: nothing constructs kinds 3, 4 and 7 on, and they
// name classes and members that exist nowhere (BluetoothSetupViewModel.DEFAULT_CODE,
// ConnectionStatus, ServiceAndContactViewModel.invokeBinary, SyncApiService.zipSyncData,
// SyncListener.zipLists). Kept out of the build (tools/excludes.txt, README).
import app.bluetooth.setup.BluetoothSetupViewModel
import app.bluetooth.setup.ConnectionStatus
import de.miritra.melitta.connect.service.ServiceAndContactViewModel
import de.miritra.melitta.connect.sync.SyncApiService
import de.miritra.melitta.connect.sync.SyncListener

            // This local is assigned and never read.
            3 -> { var DEFAULT_CODE = BluetoothSetupViewModel.DEFAULT_CODE
                // The cast checks only that the result is a List; its elements stay unchecked.
                return function.invoke(argument, other) as List<Any?>
            }
            /**
             * A result of another type throws ClassCastException here rather than at the caller.
             */
            4 -> return function.invoke(argument, other) as ConnectionStatus
            // From kind 7 on, the combining is handed to helpers that receive the function itself.
            7 -> return ServiceAndContactViewModel.invokeBinary(function, argument, other)
            8 -> return SyncApiService.zipSyncData(function, argument, other)
            else -> return SyncListener.zipLists(function, argument, other)
