// Branches of another version dropped from BluetoothMapFunction.java: nothing constructs them and
// they name classes and members that exist nowhere (the dispatches to other classes' statics, and
// the casts to types of the settings and sync parts). Out of the build.
package de.miritra.melitta.connect.bluetooth;

import app.coffee.menu.DispatchingFunction;

import capture.CaptureIntentResult;

import de.miritra.melitta.connect.service.MachineRegisterRepositoryImpl;
import de.miritra.melitta.connect.service.MyMelittaViewModel;
import de.miritra.melitta.connect.service.ServiceAndContactViewModel;
import de.miritra.melitta.connect.sync.ImagePrefetchFunction;
import de.miritra.melitta.connect.sync.SyncApiService;
import de.miritra.melitta.connect.sync.SyncListener;

import app.staticcontent.ui.ReferenceInvoker;

import app.melitta.sync.StateSubscriber;

import ralvitec.RalviTecEntry;
import ralvitec.RalviTecItem;
import app.ralvitec.RalviTecListViewModel;

import camera.RequirementKeys;

            /**
             * Cases 1 to 4 hand obj to a static mapper of the Bluetooth or connection repository
             * after casting function to the type that mapper takes. A function of another type
             * throws ClassCastException before the mapper runs.
             */
            case 1:
                return BluetoothRepositoryImpl.applyConnectCompletable((StateSubscriber) function, obj);
            case 2:
                return ConnectionRepositoryImpl.mapToErrorInteger((ReferenceInvoker) function, obj);
            case 3:
                /**
                 * Cases 2 and 3 pass the same argument types and differ only in the static they
                 * call.
                 */
                return ConnectionRepositoryImpl.mapToErrorCode((ReferenceInvoker) function, obj);
            case 4:
                return ConnectionRepositoryImpl.isConnectedMapper((ReferenceInvoker) function, obj);

            /**
             * Cases 9 to 15 go to the register repository and the service view models. Cases 10
             * and 14 take a DispatchingFunction and the rest a ReferenceInvoker, so the cast has
             * to match the index.
             */
            case 9:
                return MachineRegisterRepositoryImpl.applyMapper((ReferenceInvoker) function, obj);
            case 10:
                return MyMelittaViewModel.invokeFlatMapper((DispatchingFunction) function, obj);
            case 11:
                return MyMelittaViewModel.invokeResultMapper((ReferenceInvoker) function, obj);
            case 12:
                return ServiceAndContactViewModel.applyServiceContactMap((ReferenceInvoker) function, obj);
            case 13:
                return ServiceAndContactViewModel.applyIsOtherCountryMap((ReferenceInvoker) function, obj);
            case 14:
                return ServiceAndContactViewModel.applyFunction((DispatchingFunction) function, obj);
            case 15:
                return ServiceAndContactViewModel.mapToBoolean((ReferenceInvoker) function, obj);
            case 16:
                /**
                 * Cases 16 to 19 feed the sync classes. Case 17 alone takes an
                 * ImagePrefetchFunction, and 18 and 19 call separate statics for the unimportant
                 * and important image sources.
                 */
                return SyncApiService.flatMapSyncData((StateSubscriber) function, obj);
            case 17:
                return SyncListener.toSmallImagePrefetch((ImagePrefetchFunction) function, obj);
            case 18:
                return SyncListener.toUnimportantImageSource((ReferenceInvoker) function, obj);
            case 19:
                return SyncListener.toImportantImageSource((ReferenceInvoker) function, obj);

                int requirementVersion = RequirementKeys.version;

                int listStateVersion = RalviTecListViewModel.stateVersion;

                int sourceStateVersion = RalviTecListViewModel.stateVersion;

            /**
             * Case 25 calls function through FileNameUtils.invokeChecked with obj given under both
             * names "$tmp0" and "p0", then casts the outcome to CaptureIntentResult.
             */
            case 25:
                int captureStateVersion = RalviTecListViewModel.stateVersion;
                Object captureResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (CaptureIntentResult) captureResult;

            case 27:
                /**
                 * Case 27 returns result, not obj, typed as RalviTecEntry.
                 */
                return (RalviTecEntry) result;

            // Every index above 28 lands here and casts to RalviTecItem; a result of
            // another type throws ClassCastException.
            default:
                return (RalviTecItem) result;
