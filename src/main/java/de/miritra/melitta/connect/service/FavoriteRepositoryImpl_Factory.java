/*
 * Injection factory for FavoriteRepositoryImpl. Each get call takes a FavoriteDao from the held
 * provider and passes it to newInstance, so each call builds a new repository object.
 */
package de.miritra.melitta.connect.service;

import javax.inject.Provider;

public final class FavoriteRepositoryImpl_Factory implements Provider<FavoriteRepositoryImpl> {
  private final Provider<FavoriteDao> daoProvider;

  public FavoriteRepositoryImpl_Factory(Provider<FavoriteDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public FavoriteRepositoryImpl get() {
    return newInstance(daoProvider.get());
  }

  /**
   * Only stores the provider; no FavoriteDao is requested until get runs.
   */
  public static FavoriteRepositoryImpl_Factory create(Provider<FavoriteDao> daoProvider) {
    return new FavoriteRepositoryImpl_Factory(daoProvider);
  }

  public static FavoriteRepositoryImpl newInstance(FavoriteDao dao) {
    return new FavoriteRepositoryImpl(dao);
  }
}
