package de.miritra.melitta.connect.service;

import app.manual.viewer.ManualRepository;
import app.settings.AppSettingsRepository;

import javax.inject.Provider;

/**
 * Builds ServiceAndContactViewModel instances that combine a caller-supplied initial state with
 * three injected repositories: app settings, service contact and manual. get resolves each
 * repository from its provider on every call and passes them, after the state, to newInstance.
 * Because get needs the state argument, this class is not a Provider;
 * ServiceAndContactViewModel_Factory_Impl wraps it to offer create(state).
 */
public final class ServiceAndContactViewModel_Factory {
  private final Provider<AppSettingsRepository> appSettingsRepositoryProvider;

  private final Provider<ServiceContactRepository> serviceContactRepositoryProvider;

  private final Provider<ManualRepository> manualRepositoryProvider;

  public ServiceAndContactViewModel_Factory(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<ServiceContactRepository> serviceContactRepositoryProvider,
      Provider<ManualRepository> manualRepositoryProvider) {
    this.appSettingsRepositoryProvider = appSettingsRepositoryProvider;
    this.serviceContactRepositoryProvider = serviceContactRepositoryProvider;
    this.manualRepositoryProvider = manualRepositoryProvider;
  }

  /**
   * Each call asks all three providers again, so a new view model gets whatever instances they
   * return at that moment, not ones fixed when the factory was created.
   */
  public ServiceAndContactViewModel get(ServiceAndContactState state) {
    return newInstance(state, appSettingsRepositoryProvider.get(), serviceContactRepositoryProvider.get(), manualRepositoryProvider.get());
  }

  /**
   * Only stores the three providers; nothing is resolved until get is called.
   */
  public static ServiceAndContactViewModel_Factory create(
      Provider<AppSettingsRepository> appSettingsRepositoryProvider,
      Provider<ServiceContactRepository> serviceContactRepositoryProvider,
      Provider<ManualRepository> manualRepositoryProvider) {
    return new ServiceAndContactViewModel_Factory(appSettingsRepositoryProvider, serviceContactRepositoryProvider, manualRepositoryProvider);
  }

  /**
   * The parameter order must match the ServiceAndContactViewModel constructor: state, app
   * settings, service contact, then manual repository. Swapping same-typed providers is impossible
   * here because each type differs.
   */
  public static ServiceAndContactViewModel newInstance(ServiceAndContactState initialState,
      AppSettingsRepository appSettingsRepository,
      ServiceContactRepository serviceContactRepository, ManualRepository manualRepository) {
    return new ServiceAndContactViewModel(initialState, appSettingsRepository, serviceContactRepository, manualRepository);
  }
}
