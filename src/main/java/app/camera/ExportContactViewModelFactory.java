/*
 * Creates an ExportContactViewModel for a given state, fetching the export contact repository from
 * the container's component provider on every create call instead of keeping it in this factory.
 */
package app.camera;

import de.miritra.melitta.connect.service.ExportContactState;
import de.miritra.melitta.connect.service.ExportContactViewModel;

public final class ExportContactViewModelFactory implements ExportContactViewModel.Factory {

    public final ViewModelFactoryProvider container;

    public ExportContactViewModelFactory(ViewModelFactoryProvider provider) {
        this.container = provider;
    }

    public final ExportContactViewModel create(ExportContactState exportContactState) {
        ExportContactViewModel viewModel = new ExportContactViewModel(exportContactState, this.container.component.exportContactRepository.get());
        return viewModel;
    }

}
