package de.miritra.melitta.connect.bluetooth;

import app.coffee.menu.DispatchingFunction;

import app.camera.Requirement;

import camera.RequirementKeys;

import app.coffeemachine.data.MachineType;

import ralvitec.RalviTecEntry;
import ralvitec.RalviTecItem;
import app.ralvitec.RalviTecListViewModel;
import app.ralvitec.MinuteTime;

import app.melitta.sync.StateSubscriber;

import app.staticcontent.ui.ReferenceInvoker;

import de.miritra.melitta.connect.service.MachineRegisterRepositoryImpl;
import de.miritra.melitta.connect.service.MyMelittaViewModel;
import de.miritra.melitta.connect.service.ServiceAndContactViewModel;
import de.miritra.melitta.connect.sync.ImagePrefetchFunction;
import de.miritra.melitta.connect.sync.SyncApiService;
import de.miritra.melitta.connect.sync.SyncListener;

import kotlin.jvm.functions.Function1;

import utils.FileNameUtils;

import io.reactivex.MaybeSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import capture.CaptureIntentResult;

public final class BluetoothMapFunction implements Function {
    public final int caseIndex;

    public final Function1 function;

    public BluetoothMapFunction(int i, Function1 function1) {
        this.caseIndex = i;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.function;
        // The first switch returns directly for indices 0 to 26. Index 27 and every index above 27
        // skip it and fall through to the shared call below.
        switch (this.caseIndex) {
            case 0:
                // Cases 0 to 19 cast the wrapped function to the concrete type each helper
                // expects; a wrong pairing of index and function throws ClassCastException.
                return BluetoothRepositoryImpl.applyKeepAliveCompletable((BluetoothFunction) function, obj);
            case 1:
                return BluetoothRepositoryImpl.applyConnectCompletable((StateSubscriber) function, obj);
            case 2:
                return ConnectionRepositoryImpl.mapToErrorInteger((ReferenceInvoker) function, obj);
            case 3:
                return ConnectionRepositoryImpl.mapToErrorCode((ReferenceInvoker) function, obj);
            case 4:
                return ConnectionRepositoryImpl.isConnectedMapper((ReferenceInvoker) function, obj);
            case 5:
                return ConnectionRepositoryImpl.applyAutoConnectSingle((ConnectionFunction) function, obj);
            case 6:
                return ConnectionRepositoryImpl.applyAutoConnectCompletable((ConnectionFunction) function, obj);
            case 7:
                return ConnectionRepositoryImpl.applyReadStatus((ConnectionFunction) function, obj);
            case 8:
                return ConnectionRepositoryImpl.applyMachineStatusObservable((ConnectionFunction) function, obj);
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
                return SyncApiService.flatMapSyncData((StateSubscriber) function, obj);
            case 17:
                return SyncListener.toSmallImagePrefetch((ImagePrefetchFunction) function, obj);
            case 18:
                return SyncListener.toUnimportantImageSource((ReferenceInvoker) function, obj);
            case 19:
                return SyncListener.toImportantImageSource((ReferenceInvoker) function, obj);
            case 20:
                // Cases 20 and above call the wrapped function through invokeChecked, then cast
                // the result to the type that index stands for.
                Object machineTypeResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (MachineType) machineTypeResult;
            case 21:
                // The version fields read here and in cases 23 to 25 go into locals that are never
                // used, so removing them changes nothing in the returned value.
                int requirementVersion = RequirementKeys.version;
                Object requirementResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (Requirement) requirementResult;
            case 22:
                Object maybeSourceResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (MaybeSource) maybeSourceResult;
            case 23:
                int listStateVersion = RalviTecListViewModel.stateVersion;
                Object listResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (List) listResult;
            case 24:
                int sourceStateVersion = RalviTecListViewModel.stateVersion;
                Object singleSourceResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (SingleSource) singleSourceResult;
            case 25:
                int captureStateVersion = RalviTecListViewModel.stateVersion;
                Object captureResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (CaptureIntentResult) captureResult;
            case 26:
                Object minuteTimeResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (MinuteTime) minuteTimeResult;
            case 27:
                break;
        }
        // Reached only for index 27 or above. It calls the function once, then the second switch
        // picks the cast for the result.
        Object result = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
        switch (this.caseIndex) {
            case 27:
                return (RalviTecEntry) result;
            case 28:
                return (Boolean) result;
            // Every index above 28 lands here and casts to RalviTecItem; a result of
            // another type throws ClassCastException.
            default:
                return (RalviTecItem) result;
        }
    }
}
