/*
 * Creates a ServiceAndContactViewModel from a given state and three repositories (app settings,
 * service contact and manual). Each is read from the container's component providers when create
 * runs; the factory itself holds only the container.
 */
package app.camera;



import de.miritra.melitta.connect.service.ServiceAndContactState;
import de.miritra.melitta.connect.service.ServiceAndContactViewModel;

public final class ServiceAndContactViewModelFactory implements ServiceAndContactViewModel.Factory {

    public final ViewModelFactoryProvider container;

    public ServiceAndContactViewModelFactory(ViewModelFactoryProvider provider) {
        this.container = provider;
    }

    @Override
    public final ServiceAndContactViewModel create(ServiceAndContactState serviceAndContactState) {
        ServiceAndContactViewModel viewModel = new ServiceAndContactViewModel(serviceAndContactState, this.container.component.appSettingsRepository.get(), this.container.component.serviceContactRepository.get(), this.container.component.manualRepository.get());
        return viewModel;
    }

}
