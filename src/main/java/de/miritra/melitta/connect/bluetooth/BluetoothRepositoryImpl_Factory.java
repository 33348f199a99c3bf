/*
 * Dagger provider that builds a new BluetoothRepositoryImpl on each get(). The RxBleManager and
 * DeviceSettingsSource are fetched at once. The other three providers are wrapped with
 * DoubleCheck.lazy, so they are not asked for a value until the repository calls get() on the
 * Lazy, and each Lazy then caches its first value. Because each get() makes fresh Lazy wrappers,
 * that caching holds per repository instance.
 */
package de.miritra.melitta.connect.bluetooth;

import com.cyritro.sweetblue.rx.RxBleManager;

import app.settings.DeviceSettingsSource;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class BluetoothRepositoryImpl_Factory implements Provider<BluetoothRepositoryImpl> {
  private final Provider<RxBleManager> bleManagerProvider;

  /**
   * Raw Provider types, so the three lazily supplied values reach the constructor unchecked.
   */
  private final Provider efComLibProvider;

  private final Provider contextProvider;

  private final Provider listenersProvider;

  private final Provider<DeviceSettingsSource> deviceSettingsRepositoryProvider;

  public BluetoothRepositoryImpl_Factory(Provider<RxBleManager> bleManagerProvider,
      Provider efComLibProvider, Provider contextProvider,
      Provider listenersProvider,
      Provider<DeviceSettingsSource> deviceSettingsRepositoryProvider) {
    this.bleManagerProvider = bleManagerProvider;
    this.efComLibProvider = efComLibProvider;
    this.contextProvider = contextProvider;
    this.listenersProvider = listenersProvider;
    this.deviceSettingsRepositoryProvider = deviceSettingsRepositoryProvider;
  }

  @Override
  public BluetoothRepositoryImpl get() {
    // Argument order must match the BluetoothRepositoryImpl constructor: manager, three Lazy
    // values, then the settings source.
    return newInstance(bleManagerProvider.get(), DoubleCheck.lazy(efComLibProvider), DoubleCheck.lazy(contextProvider), DoubleCheck.lazy(listenersProvider), deviceSettingsRepositoryProvider.get());
  }

  public static BluetoothRepositoryImpl_Factory create(Provider<RxBleManager> bleManagerProvider,
      Provider efComLibProvider, Provider contextProvider,
      Provider listenersProvider,
      Provider<DeviceSettingsSource> deviceSettingsRepositoryProvider) {
    return new BluetoothRepositoryImpl_Factory(bleManagerProvider, efComLibProvider, contextProvider, listenersProvider, deviceSettingsRepositoryProvider);
  }

  public static BluetoothRepositoryImpl newInstance(RxBleManager bleManager,
      Lazy efComLib, Lazy context, Lazy listeners,
      DeviceSettingsSource deviceSettingsRepository) {
    return new BluetoothRepositoryImpl(bleManager, efComLib, context, listeners, deviceSettingsRepository);
  }
}
