/*
 * Implements MyMelittaViewModel.Factory by forwarding create(initialState) to a wrapped
 * MyMelittaViewModel_Factory. The static create places one such wrapper in an InstanceFactory, so
 * the same factory object is returned each time it is requested.
 */
package de.miritra.melitta.connect.service;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MyMelittaViewModel_Factory_Impl implements MyMelittaViewModel.Factory {
  private final MyMelittaViewModel_Factory delegateFactory;

  public MyMelittaViewModel_Factory_Impl(MyMelittaViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public MyMelittaViewModel create(MyMelittaState initialState) {
    return delegateFactory.get(initialState);
  }

  public static Provider<MyMelittaViewModel.Factory> create(
      MyMelittaViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new MyMelittaViewModel_Factory_Impl(delegateFactory));
  }
}
