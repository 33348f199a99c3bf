package app.camera;

import app.settings.DeviceSettingsSource;

import de.miritra.melitta.connect.service.MachineRegisterRepository;
import de.miritra.melitta.connect.service.MyMelittaState;
import de.miritra.melitta.connect.service.MyMelittaViewModel;

/**
 * Builds MyMelittaViewModel with device settings and machine registration repositories.
 */
public final class MyMelittaViewModelFactory implements MyMelittaViewModel.Factory {

    public final D1.a_2 container;

    public MyMelittaViewModelFactory(D1.a_2 alertDialogBuilder) {
        this.container = alertDialogBuilder;
    }

    @Override
    public final MyMelittaViewModel create(MyMelittaState myMelittaState) {
        // Dependencies are fetched from the container on every create, not at construction.
        MyMelittaViewModel viewModel = new MyMelittaViewModel(myMelittaState, (DeviceSettingsSource) ((ComponentContainer) this.container.e).deviceSettingsSource.get(), (MachineRegisterRepository) ((ComponentContainer) this.container.e).machineRegisterRepository.get());
        return viewModel;
    }

}
