/*
 * Adds to BluetoothRepository one call that takes an address string and returns an RxJava
 * Completable.
 */
package de.miritra.melitta.connect.bluetooth;

import io.reactivex.Completable;

public interface AdvancedBluetoothRepository extends BluetoothRepository {
  Completable connectAndKeepAlive(String address);
}
