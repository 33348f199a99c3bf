/*
 * Injection factory for MachineRegisterRepositoryImpl. get asks the stored provider for a
 * MachineRegisterRestService on each call and hands it to newInstance, which builds a new
 * repository around it.
 */
package de.miritra.melitta.connect.service;

import javax.inject.Provider;

public final class MachineRegisterRepositoryImpl_Factory implements Provider<MachineRegisterRepositoryImpl> {
  private final Provider<MachineRegisterRestService> restServiceProvider;

  public MachineRegisterRepositoryImpl_Factory(Provider<MachineRegisterRestService> restServiceProvider) {
    this.restServiceProvider = restServiceProvider;
  }

  @Override
  public MachineRegisterRepositoryImpl get() {
    // The provider is asked on every call, so the repository gets whatever rest service instance
    // the graph supplies at that moment.
    return newInstance(restServiceProvider.get());
  }

  public static MachineRegisterRepositoryImpl_Factory create(
      Provider<MachineRegisterRestService> restServiceProvider) {
    return new MachineRegisterRepositoryImpl_Factory(restServiceProvider);
  }

  /**
   * Static form that lets callers build the repository directly from a service they already hold,
   * without going through a provider.
   */
  public static MachineRegisterRepositoryImpl newInstance(MachineRegisterRestService restService) {
    return new MachineRegisterRepositoryImpl(restService);
  }
}
