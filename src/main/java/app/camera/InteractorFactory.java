/*
 * Builds one of five Mavericks view models from a given state, picked by the integer kind fixed at
 * construction. Each create call casts the state to the type its kind expects and pulls the needed
 * repositories and settings from the container's component providers at that moment. One factory
 * instance therefore always yields the same view-model class, so callers hold one instance per
 * kind.
 */
package app.camera;


import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.hilt.AssistedViewModelFactory;
import dagger.internal.DoubleCheck;

import app.bluetooth.setup.BluetoothSetupState;
import app.bluetooth.setup.InstallationManualState;
import app.bluetooth.setup.InstallationManualViewModel;
import app.bluetooth.setup.BluetoothSetupViewModel;

import app.coffeemachine.data.MainViewModel;
import app.coffeemachine.data.SelectCoffeeMachineState;


import app.staticcontent.ui.ImprintState;
import app.staticcontent.ui.ImprintViewModel;

import dashboard.DashboardState;
import dashboard.DashboardViewModel;
import dashboard.MainScreenViewModel;
import dashboard.MainState;



public final class InteractorFactory implements AssistedViewModelFactory {

    /**
     * Selects the branch in create: 0 to 4 name specific view models, and any other value,
     * negatives included, falls through to the imprint view model.
     */
    public final int kind;
    public final ViewModelFactoryProvider container;

    public InteractorFactory(ViewModelFactoryProvider provider, int i) {
        this.kind = i;
        this.container = provider;
    }

    @Override
    public final MavericksViewModel create(MavericksState state) {
        // The state must match the kind; for example, kind 2 given a MainState throws
        // ClassCastException on the cast before any provider is read.
        switch(this.kind) {
            case 0:
                SelectCoffeeMachineState selectCoffeeMachineState = (SelectCoffeeMachineState) state;
                return new MainViewModel(selectCoffeeMachineState, this.container.component.syncRequest.get(), this.container.component.coffeeMachineRepository.get(), this.container.component.deviceSettingsSource.get(), this.container.component.appSettingsRepository.get());
            case 1:
                InstallationManualState bluetoothPairingState = (InstallationManualState) state;
                return new InstallationManualViewModel(bluetoothPairingState, this.container.component.countryRepository.get());
            case 2:
                BluetoothSetupState bluetoothConnectionState = (BluetoothSetupState) state;
                return new BluetoothSetupViewModel(bluetoothConnectionState, this.container.component.setupRepository.get(), this.container.component.deviceSettingsSource.get());
            case 3:
                MainState mainState = (MainState) state;
                return new MainScreenViewModel(mainState, this.container.component.staticContentRepository.get(), this.container.component.profileRepository.get(), this.container.component.appSettingsRepository.get(), this.container.component.coffeeMachineRepository.get(), this.container.component.syncRequest.get(), this.container.component.connectionRepository.get());
            // Recipe store, recipe repository and context are wrapped by DoubleCheck.lazy rather than
            // resolved here.
            case 4:
                DashboardState dashboardState = (DashboardState) state;
                return new DashboardViewModel(dashboardState, this.container.component.connectionRepository.get(), this.container.component.appSettingsRepository.get(), this.container.component.staticContentRepository.get(), DoubleCheck.lazy(this.container.component.recipeStore), DoubleCheck.lazy(this.container.component.recipeRepository), this.container.component.favoriteRepository.get(), this.container.component.profileRepository.get(), DoubleCheck.lazy(this.container.component.context));
            // Default covers every kind outside 0 to 4, so an unexpected kind still builds a view
            // model instead of failing, as long as the state is an ImprintState.
            default:
                ImprintState imprintState = (ImprintState) state;
            // The context is resolved eagerly through get here, unlike the lazy wrapper used for
            // the dashboard.
            return new ImprintViewModel(imprintState, this.container.component.staticContentRepository.get(), this.container.component.context.get());
        }
    }

}
