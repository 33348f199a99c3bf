/*
 * Adapts six static handlers on BluetoothRepositoryImpl to one Kotlin Function1 type. Each
 * instance is fixed at construction to one handler by caseIndex and to one repository, and passes
 * that repository plus the argument cast to the handler's input type.
 */
package de.miritra.melitta.connect.bluetooth;

import com.cyritro.sweetblue.rx.RxManagerStateEvent;

import kotlin.jvm.functions.Function1;

import java.util.UUID;

public final class BluetoothFunction implements Function1 {
    public final int caseIndex;

    public final BluetoothRepositoryImpl repository;

    public BluetoothFunction(BluetoothRepositoryImpl bluetoothRepositoryImpl, int i) {
        this.caseIndex = i;
        this.repository = bluetoothRepositoryImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each cast assumes the caller paired the index with the matching input type, otherwise
        // ClassCastException is thrown; any index outside 0 to 4 reaches onReceiveTimeout and so
        // expects a UUID.
        switch (this.caseIndex) {
            case 0:
                return BluetoothRepositoryImpl.onManagerStateEvent(this.repository, (RxManagerStateEvent) obj);
            case 1:
                return BluetoothRepositoryImpl.sendErrorHandler(this.repository, (Throwable) obj);
            case 2:
                return BluetoothRepositoryImpl.mapConnectionState(this.repository, (ConnectionState) obj);
            case 3:
                return BluetoothRepositoryImpl.connectAndKeepAliveAddress(this.repository, (String) obj);
            case 4:
                return BluetoothRepositoryImpl.handleKeepAliveError(this.repository, (Throwable) obj);
            default:
                return BluetoothRepositoryImpl.onReceiveTimeout(this.repository, (UUID) obj);
        }
    }
}
