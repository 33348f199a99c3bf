/*
 * Supplies each BleService with its bluetooth repository, taken from the component container held
 * at construction. The repository is fetched from its provider on every injection call.
 */
package app.camera;

import de.miritra.melitta.connect.bluetooth.AdvancedBluetoothRepository;
import de.miritra.melitta.connect.bluetooth.BleService;
import de.miritra.melitta.connect.bluetooth.BleService_GeneratedInjector;
import de.miritra.melitta.connect.bluetooth.BleService_MembersInjector;

public final class BleServiceInjector implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent, BleService_GeneratedInjector {
    public final ComponentContainer component;

    public BleServiceInjector(ComponentContainer componentContainer) {
        component = componentContainer;
    }

    @Override
    public final void injectBleService(BleService bleService) {
        // The provider's result is cast to AdvancedBluetoothRepository, so a provider yielding
        // another type fails here with ClassCastException.
        BleService_MembersInjector.injectBluetoothRepository(bleService, (AdvancedBluetoothRepository) component.advancedBluetoothRepository.get());
    }
}
