/*
 * Injection factory for ServiceContactRepositoryImpl. The stored provider supplies a SyncSettings,
 * although its field is named modelRepositoryProvider. get takes one SyncSettings from it on every
 * call, and newInstance builds a new repository from that value.
 */
package de.miritra.melitta.connect.service;

import model.SyncSettings;

import javax.inject.Provider;

public final class ServiceContactRepositoryImpl_Factory implements Provider<ServiceContactRepositoryImpl> {
  private final Provider<SyncSettings> modelRepositoryProvider;

  public ServiceContactRepositoryImpl_Factory(
      Provider<SyncSettings> modelRepositoryProvider) {
    this.modelRepositoryProvider = modelRepositoryProvider;
  }

  @Override
  public ServiceContactRepositoryImpl get() {
    return newInstance(modelRepositoryProvider.get());
  }

  public static ServiceContactRepositoryImpl_Factory create(
      Provider<SyncSettings> modelRepositoryProvider) {
    return new ServiceContactRepositoryImpl_Factory(modelRepositoryProvider);
  }

  /**
   * Static form for building the repository from a SyncSettings the caller already holds.
   */
  public static ServiceContactRepositoryImpl newInstance(SyncSettings modelRepository) {
    return new ServiceContactRepositoryImpl(modelRepository);
  }
}
