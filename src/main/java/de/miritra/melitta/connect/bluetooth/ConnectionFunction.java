/*
 * Adapts four static handlers on ConnectionRepositoryImpl to a Kotlin Function1, selected by
 * caseIndex and bound to one repository. BluetoothMapFunction cases 5 to 8 cast their wrapped
 * function to this type.
 */
package de.miritra.melitta.connect.bluetooth;

import kotlin.jvm.functions.Function1;

import app.camera.Requirement;

public final class ConnectionFunction implements Function1 {
    public final int caseIndex;

    public final ConnectionRepositoryImpl repository;

    public ConnectionFunction(ConnectionRepositoryImpl connectionRepositoryImpl, int i) {
        this.caseIndex = i;
        this.repository = connectionRepositoryImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return ConnectionRepositoryImpl.autoConnectWhenOnline(this.repository, (Boolean) obj);
            case 1:
                return ConnectionRepositoryImpl.connectToLastAddress(this.repository, (Requirement) obj);
            case 2:
                return ConnectionRepositoryImpl.readMachineStatusOnTick(this.repository, (Long) obj);
            // Any index other than 0 to 2 comes here, so it expects a Boolean input.
            default:
                return ConnectionRepositoryImpl.observeStatusWhenOnline(this.repository, (Boolean) obj);
        }
    }
}
