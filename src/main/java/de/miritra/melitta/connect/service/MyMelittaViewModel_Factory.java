/*
 * Builds MyMelittaViewModel instances that need an initial state from the caller plus two injected
 * dependencies. get takes the state, resolves a DeviceSettingsSource and a
 * MachineRegisterRepository from their providers at call time, and hands all three to newInstance.
 * Because get needs an argument, this class does not implement Provider.
 * MyMelittaViewModel_Factory_Impl wraps it to offer create(state).
 */
package de.miritra.melitta.connect.service;

import app.settings.DeviceSettingsSource;

import javax.inject.Provider;

public final class MyMelittaViewModel_Factory {
  private final Provider<DeviceSettingsSource> deviceSettingsRepositoryProvider;

  private final Provider<MachineRegisterRepository> machineRegisterRepositoryProvider;

  public MyMelittaViewModel_Factory(
      Provider<DeviceSettingsSource> deviceSettingsRepositoryProvider,
      Provider<MachineRegisterRepository> machineRegisterRepositoryProvider) {
    this.deviceSettingsRepositoryProvider = deviceSettingsRepositoryProvider;
    this.machineRegisterRepositoryProvider = machineRegisterRepositoryProvider;
  }

  public MyMelittaViewModel get(MyMelittaState state) {
    // Both providers are asked on each call, so two view models built in turn can receive
    // different instances if the providers are unscoped.
    return newInstance(state, deviceSettingsRepositoryProvider.get(), machineRegisterRepositoryProvider.get());
  }

  public static MyMelittaViewModel_Factory create(
      Provider<DeviceSettingsSource> deviceSettingsRepositoryProvider,
      Provider<MachineRegisterRepository> machineRegisterRepositoryProvider) {
    return new MyMelittaViewModel_Factory(deviceSettingsRepositoryProvider, machineRegisterRepositoryProvider);
  }

  /**
   * Argument order here must match the MyMelittaViewModel constructor: state, settings source,
   * then register repository.
   */
  public static MyMelittaViewModel newInstance(MyMelittaState initialState,
      DeviceSettingsSource deviceSettingsRepository,
      MachineRegisterRepository machineRegisterRepository) {
    return new MyMelittaViewModel(initialState, deviceSettingsRepository, machineRegisterRepository);
  }
}
