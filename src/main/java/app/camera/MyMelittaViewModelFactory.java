/*
 * Creates a MyMelittaViewModel for a given state, fetching the device settings source and the
 * machine register repository from the container's component providers on each create call, so
 * this factory caches nothing.
 */
package app.camera;


import de.miritra.melitta.connect.service.MyMelittaState;
import de.miritra.melitta.connect.service.MyMelittaViewModel;

public final class MyMelittaViewModelFactory implements MyMelittaViewModel.Factory {

    public final ViewModelFactoryProvider container;

    public MyMelittaViewModelFactory(ViewModelFactoryProvider provider) {
        this.container = provider;
    }

    @Override
    public final MyMelittaViewModel create(MyMelittaState myMelittaState) {
        MyMelittaViewModel viewModel = new MyMelittaViewModel(myMelittaState, this.container.component.deviceSettingsSource.get(), this.container.component.machineRegisterRepository.get());
        return viewModel;
    }

}
