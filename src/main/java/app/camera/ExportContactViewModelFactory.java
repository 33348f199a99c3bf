package app.camera;

import de.miritra.melitta.connect.service.ExportContactRepository;
import de.miritra.melitta.connect.service.ExportContactState;
import de.miritra.melitta.connect.service.ExportContactViewModel;

/**
 * Builds ExportContactViewModel from the container's export contact repository.
 */
public final class ExportContactViewModelFactory implements ExportContactViewModel.Factory {

    public final D1.a_2 container;

    public ExportContactViewModelFactory(D1.a_2 alertDialogBuilder) {
        this.container = alertDialogBuilder;
    }

    public final ExportContactViewModel create(ExportContactState exportContactState) {
        // The repository is fetched anew on every create call.
        ExportContactViewModel viewModel = new ExportContactViewModel(exportContactState, (ExportContactRepository) ((ComponentContainer) this.container.e).exportContactRepository.get());
        return viewModel;
    }

}
