/*
 * Implements ServiceAndContactViewModel.Factory by forwarding create(initialState) to a wrapped
 * ServiceAndContactViewModel_Factory. The static create puts one wrapper inside an
 * InstanceFactory, so that same object is returned each time the factory is requested.
 */
package de.miritra.melitta.connect.service;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ServiceAndContactViewModel_Factory_Impl implements ServiceAndContactViewModel.Factory {
  private final ServiceAndContactViewModel_Factory delegateFactory;

  public ServiceAndContactViewModel_Factory_Impl(ServiceAndContactViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ServiceAndContactViewModel create(ServiceAndContactState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<ServiceAndContactViewModel.Factory> create(
      ServiceAndContactViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ServiceAndContactViewModel_Factory_Impl(delegateFactory));
  }
}
