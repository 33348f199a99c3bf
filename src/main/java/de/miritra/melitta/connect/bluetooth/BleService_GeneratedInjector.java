/*
 * Hilt_BleService casts its generated component to this type to inject a BleService.
 */
package de.miritra.melitta.connect.bluetooth;

public interface BleService_GeneratedInjector {
  void injectBleService(BleService bleService);
}
