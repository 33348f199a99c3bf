/*
 * Dagger members injector that fills BleService.bluetoothRepository. injectMembers takes a value
 * from the provider on every call and passes it to the static injectBluetoothRepository, which
 * assigns the field directly. The field therefore cannot be private, and any earlier value is
 * overwritten.
 */
package de.miritra.melitta.connect.bluetooth;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class BleService_MembersInjector implements MembersInjector<BleService> {
  private final Provider<AdvancedBluetoothRepository> bluetoothRepositoryProvider;

  public BleService_MembersInjector(
      Provider<AdvancedBluetoothRepository> bluetoothRepositoryProvider) {
    this.bluetoothRepositoryProvider = bluetoothRepositoryProvider;
  }

  public static MembersInjector<BleService> create(
      Provider<AdvancedBluetoothRepository> bluetoothRepositoryProvider) {
    return new BleService_MembersInjector(bluetoothRepositoryProvider);
  }

  @Override
  public void injectMembers(BleService instance) {
    injectBluetoothRepository(instance, bluetoothRepositoryProvider.get());
  }

  public static void injectBluetoothRepository(BleService instance,
      AdvancedBluetoothRepository bluetoothRepository) {
    instance.bluetoothRepository = bluetoothRepository;
  }
}
