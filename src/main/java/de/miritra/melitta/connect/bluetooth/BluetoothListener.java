/*
 * Single callback contract whose onDisconnect hands back an RxJava Completable.
 */
package de.miritra.melitta.connect.bluetooth;

import io.reactivex.Completable;

public interface BluetoothListener {
  Completable onDisconnect();
}
