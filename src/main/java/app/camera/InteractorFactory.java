package app.camera;

import android.content.Context;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.hilt.AssistedViewModelFactory;
import dagger.internal.DoubleCheck;

import app.bluetooth.setup.BluetoothSetupState;
import app.bluetooth.setup.InstallationManualState;
import app.bluetooth.setup.InstallationManualViewModel;
import app.bluetooth.setup.BluetoothSetupViewModel;
import app.bluetooth.setup.SetupRepository;

import app.coffeemachine.data.CoffeeMachineRepository;
import app.coffeemachine.data.MainViewModel;
import app.coffeemachine.data.SelectCoffeeMachineState;

import app.milarex.ProfileRepository;

import app.staticcontent.ui.ImprintState;
import app.staticcontent.ui.ImprintViewModel;
import app.staticcontent.ui.StaticContentRepository;

import dashboard.DashboardState;
import dashboard.DashboardViewModel;
import dashboard.MainScreenViewModel;
import dashboard.MainState;

import de.miritra.melitta.connect.bluetooth.ConnectionRepository;
import de.miritra.melitta.connect.service.FavoriteRepository;

import app.settings.AppSettingsRepository;
import app.settings.DeviceSettingsSource;
import app.sync.SyncRequest;
import constants.ConstantsRepository;

/**
 * One factory for several screens; kind selects which view model create returns.
 */
public final class InteractorFactory implements AssistedViewModelFactory {

    public final int kind;
    public final D1.a_2 container;

    public InteractorFactory(D1.a_2 alertDialogBuilder, int i) {
        this.kind = i;
        this.container = alertDialogBuilder;
    }

    @Override
    public final MavericksViewModel create(MavericksState state) {
        switch(this.kind) {
            // Kind 0 takes SelectCoffeeMachineState but builds MainViewModel.
            case 0:
                SelectCoffeeMachineState selectCoffeeMachineState = (SelectCoffeeMachineState) state;
                return new MainViewModel(selectCoffeeMachineState, (SyncRequest) ((ComponentContainer) this.container.e).syncRequest.get(), (CoffeeMachineRepository) ((ComponentContainer) this.container.e).coffeeMachineRepository.get(), (DeviceSettingsSource) ((ComponentContainer) this.container.e).deviceSettingsSource.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get());
            case 1:
                InstallationManualState bluetoothPairingState = (InstallationManualState) state;
                return new InstallationManualViewModel(bluetoothPairingState, (ConstantsRepository) ((ComponentContainer) this.container.e).countryRepository.get());
            case 2:
                BluetoothSetupState bluetoothConnectionState = (BluetoothSetupState) state;
                return new BluetoothSetupViewModel(bluetoothConnectionState, (SetupRepository) ((ComponentContainer) this.container.e).setupRepository.get(), (DeviceSettingsSource) ((ComponentContainer) this.container.e).deviceSettingsSource.get());
            case 3:
                MainState mainState = (MainState) state;
                return new MainScreenViewModel(mainState, (StaticContentRepository) ((ComponentContainer) this.container.e).staticContentRepository.get(), (ProfileRepository) ((ComponentContainer) this.container.e).profileRepository.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get(), (CoffeeMachineRepository) ((ComponentContainer) this.container.e).coffeeMachineRepository.get(), (SyncRequest) ((ComponentContainer) this.container.e).syncRequest.get(), (ConnectionRepository) ((ComponentContainer) this.container.e).connectionRepository.get());
            // Recipe store, recipe repository and context are wrapped by DoubleCheck.lazy rather than
            // resolved here.
            case 4:
                DashboardState dashboardState = (DashboardState) state;
                return new DashboardViewModel(dashboardState, (ConnectionRepository) ((ComponentContainer) this.container.e).connectionRepository.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get(), (StaticContentRepository) ((ComponentContainer) this.container.e).staticContentRepository.get(), DoubleCheck.lazy(((ComponentContainer) this.container.e).recipeStore), DoubleCheck.lazy(((ComponentContainer) this.container.e).recipeRepository), (FavoriteRepository) ((ComponentContainer) this.container.e).favoriteRepository.get(), (ProfileRepository) ((ComponentContainer) this.container.e).profileRepository.get(), DoubleCheck.lazy(((ComponentContainer) this.container.e).context));
            // Any kind other than 0 to 4 falls through to the imprint view model.
            default:
                ImprintState imprintState = (ImprintState) state;
            // Here the context is resolved directly, unlike kind 4, which wraps it.
            return new ImprintViewModel(imprintState, (StaticContentRepository) ((ComponentContainer) this.container.e).staticContentRepository.get(), (Context) ((ComponentContainer) this.container.e).context.get());
        }
    }

}
