/*
 * Adapts a Kotlin Function1 to an RxJava Function, with caseIndex choosing how the input is
 * handled. Indices 0 and 5 to 8 hand the wrapped function and the input to static helpers on the
 * two repository classes. Indices 20 to 24 and 26 call the function through
 * FileNameUtils.invokeChecked and cast the result to the type the stream expects. Every other
 * index, including 27 and gaps such as 25, falls out of the first switch to the same call, and its
 * result is returned uncast except for 28, which casts it to Boolean.
 */
package de.miritra.melitta.connect.bluetooth;

import app.camera.Requirement;

import app.coffeemachine.data.MachineType;

import app.ralvitec.MinuteTime;

import kotlin.jvm.functions.Function1;

import utils.FileNameUtils;

import io.reactivex.MaybeSource;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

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
        switch (this.caseIndex) {
            case 0:
                // Cases 0 and 5 to 8 cast the wrapped function to the concrete type each helper
                // expects; a wrong pairing of index and function throws ClassCastException.
                return BluetoothRepositoryImpl.applyKeepAliveCompletable((BluetoothFunction) function, obj);
            case 5:
                return ConnectionRepositoryImpl.applyAutoConnectSingle((ConnectionFunction) function, obj);
            case 6:
                return ConnectionRepositoryImpl.applyAutoConnectCompletable((ConnectionFunction) function, obj);
            case 7:
                return ConnectionRepositoryImpl.applyReadStatus((ConnectionFunction) function, obj);
            case 8:
                return ConnectionRepositoryImpl.applyMachineStatusObservable((ConnectionFunction) function, obj);
            case 20:
                // The function goes in under the label "$tmp0" and the input under "p0", with the
                // input passed twice; the Object returned is then cast, so a result of another
                // type fails here with ClassCastException.
                Object machineTypeResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (MachineType) machineTypeResult;
            case 21:
                Object requirementResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (Requirement) requirementResult;
            case 22:
                Object maybeSourceResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (MaybeSource) maybeSourceResult;
            case 23:
                Object listResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (List) listResult;
            case 24:
                Object singleSourceResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (SingleSource) singleSourceResult;
            case 26:
                Object minuteTimeResult = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
                return (MinuteTime) minuteTimeResult;
            case 27:
                // Leaves the switch with no cast of its own, the same path taken by indices that
                // have no case.
                break;
        }
        // Reached only for index 27 or above. It calls the function once; index 28 casts the
        // result to Boolean.
        Object result = FileNameUtils.invokeChecked(function, "$tmp0", obj, "p0", obj);
        switch (this.caseIndex) {
            // The Boolean cast only checks the type: a non-Boolean result throws
            // ClassCastException, while null passes through.
            case 28:
                return (Boolean) result;
        }
        return result;
    }
}
