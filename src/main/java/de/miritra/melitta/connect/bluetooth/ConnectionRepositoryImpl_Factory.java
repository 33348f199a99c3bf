/*
 * Dagger provider for ConnectionRepositoryImpl. Each get() resolves a BluetoothRepository at once
 * and wraps the settings provider in DoubleCheck.lazy. That provider is first called only when the
 * new repository asks the Lazy for its value, which is then cached for that repository. create and
 * newInstance are the static entry points for building the factory or the repository directly.
 */
package de.miritra.melitta.connect.bluetooth;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class ConnectionRepositoryImpl_Factory implements Provider<ConnectionRepositoryImpl> {
  private final Provider<BluetoothRepository> bluetoothRepositoryProvider;

  private final Provider appSettingsRepositoryProvider;

  public ConnectionRepositoryImpl_Factory(
      Provider<BluetoothRepository> bluetoothRepositoryProvider,
      Provider appSettingsRepositoryProvider) {
    this.bluetoothRepositoryProvider = bluetoothRepositoryProvider;
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
  }

  @Override
  public ConnectionRepositoryImpl get() {
    return newInstance(bluetoothRepositoryProvider.get(), DoubleCheck.lazy(appSettingsRepositoryProvider));
  }

  public static ConnectionRepositoryImpl_Factory create(
      Provider<BluetoothRepository> bluetoothRepositoryProvider,
      Provider appSettingsRepositoryProvider) {
    return new ConnectionRepositoryImpl_Factory(bluetoothRepositoryProvider, appSettingsRepositoryProvider);
  }

  public static ConnectionRepositoryImpl newInstance(BluetoothRepository bluetoothRepository,
      Lazy appSettingsRepository) {
    return new ConnectionRepositoryImpl(bluetoothRepository, appSettingsRepository);
  }
}
