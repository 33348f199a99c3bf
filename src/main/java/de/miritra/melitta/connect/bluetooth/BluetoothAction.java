/*
 * Wraps one of two repository calls on a fixed string as an RxJava Action, so the call happens
 * only when run() is invoked. The constructor chosen sets caseIndex: the (String, repository)
 * order leads to disconnectAddress, the (repository, String) order to startBleService.
 */
package de.miritra.melitta.connect.bluetooth;

import io.reactivex.functions.Action;

public final class BluetoothAction implements Action {
    public final int caseIndex;

    public final BluetoothRepositoryImpl repository;
    public final String text;

    /**
     * Argument order alone picks the operation, so swapping the arguments at a call site swaps
     * disconnect for start.
     */
    public BluetoothAction(String str, BluetoothRepositoryImpl bluetoothRepositoryImpl) {
        this.caseIndex = 0;
        this.text = str;
        this.repository = bluetoothRepositoryImpl;
    }

    public BluetoothAction(BluetoothRepositoryImpl bluetoothRepositoryImpl, String str) {
        this.caseIndex = 1;
        this.repository = bluetoothRepositoryImpl;
        this.text = str;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                BluetoothRepositoryImpl.disconnectAddress(this.repository, this.text);
                break;
            default:
                BluetoothRepositoryImpl.startBleService(this.repository, this.text);
                break;
        }
    }
}
