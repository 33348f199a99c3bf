/*
 * Runs one of two no-argument repository calls as an RxJava Action, chosen by the index fixed at
 * construction: 0 calls onConnectedFromSetup.
 */
package de.miritra.melitta.connect.bluetooth;

import io.reactivex.functions.Action;

public final class BluetoothTaskAction implements Action {
    public final int caseIndex;

    public final BluetoothRepositoryImpl repository;

    public BluetoothTaskAction(BluetoothRepositoryImpl bluetoothRepositoryImpl, int i) {
        this.caseIndex = i;
        this.repository = bluetoothRepositoryImpl;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                BluetoothRepositoryImpl.onConnectedFromSetup(this.repository);
                break;
            // Not only 1: every non-zero index lands here and calls disconnectAndNotify.
            default:
                BluetoothRepositoryImpl.disconnectAndNotify(this.repository);
                break;
        }
    }
}
