package app.camera;

import app.settings.AppSettingsRepository;

import app.manual.viewer.ManualRepository;

import de.miritra.melitta.connect.service.ServiceAndContactState;
import de.miritra.melitta.connect.service.ServiceAndContactViewModel;
import de.miritra.melitta.connect.service.ServiceContactRepository;

/**
 * Builds ServiceAndContactViewModel with app settings, service contact and manual repositories.
 */
public final class ServiceAndContactViewModelFactory implements ServiceAndContactViewModel.Factory {

    public final D1.a_2 container;

    public ServiceAndContactViewModelFactory(D1.a_2 alertDialogBuilder) {
        this.container = alertDialogBuilder;
    }

    @Override
    public final ServiceAndContactViewModel create(ServiceAndContactState serviceAndContactState) {
        // Dependencies are fetched from the container on every create, not at construction.
        ServiceAndContactViewModel viewModel = new ServiceAndContactViewModel(serviceAndContactState, (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get(), (ServiceContactRepository) ((ComponentContainer) this.container.e).serviceContactRepository.get(), (ManualRepository) ((ComponentContainer) this.container.e).manualRepository.get());
        return viewModel;
    }

}
