/*
 * Dagger provider for AppForegroundObserver. get() pulls one ConnectionRepository and one
 * DeviceSettingsSource from the stored providers and passes them to newInstance, which calls the
 * constructor, so each get() builds a new observer. create is the static way to wrap two providers
 * into this factory, and newInstance builds an observer from ready instances.
 */
package de.miritra.melitta.connect.bluetooth;

import javax.inject.Provider;

import app.settings.DeviceSettingsSource;

public final class AppForegroundObserver_Factory implements Provider<AppForegroundObserver> {
  private final Provider<ConnectionRepository> connectionRepositoryProvider;

  private final Provider<DeviceSettingsSource> deviceSettingsRepositoryProvider;

  public AppForegroundObserver_Factory(
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<DeviceSettingsSource> deviceSettingsRepositoryProvider) {
    this.connectionRepositoryProvider = connectionRepositoryProvider;
    this.deviceSettingsRepositoryProvider = deviceSettingsRepositoryProvider;
  }

  @Override
  public AppForegroundObserver get() {
    return newInstance(connectionRepositoryProvider.get(), deviceSettingsRepositoryProvider.get());
  }

  public static AppForegroundObserver_Factory create(
      Provider<ConnectionRepository> connectionRepositoryProvider,
      Provider<DeviceSettingsSource> deviceSettingsRepositoryProvider) {
    return new AppForegroundObserver_Factory(connectionRepositoryProvider, deviceSettingsRepositoryProvider);
  }

  public static AppForegroundObserver newInstance(ConnectionRepository connectionRepository,
      DeviceSettingsSource deviceSettingsRepository) {
    return new AppForegroundObserver(connectionRepository, deviceSettingsRepository);
  }
}
