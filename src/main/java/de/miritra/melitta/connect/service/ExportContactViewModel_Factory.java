/*
 * Builds ExportContactViewModel instances from a state supplied by the caller plus a repository
 * fetched from an injected provider. The provider is only stored at construction. The repository
 * is pulled from it on each get, and every call constructs a new view model.
 */
package de.miritra.melitta.connect.service;

import javax.inject.Provider;

public final class ExportContactViewModel_Factory {
    private final Provider<ExportContactRepository> exportContactRepositoryProvider;

    public ExportContactViewModel_Factory(Provider<ExportContactRepository> exportContactRepositoryProvider) {
        this.exportContactRepositoryProvider = exportContactRepositoryProvider;
    }

    public static ExportContactViewModel_Factory create(Provider<ExportContactRepository> exportContactRepositoryProvider) {
        return new ExportContactViewModel_Factory(exportContactRepositoryProvider);
    }

    public static ExportContactViewModel newInstance(ExportContactState exportContactState, ExportContactRepository exportContactRepository) {
        return new ExportContactViewModel(exportContactState, exportContactRepository);
    }

    /**
     * The state comes from the caller rather than from a provider, so it must be passed on every
     * call.
     */
    public ExportContactViewModel get(ExportContactState exportContactState) {
        return newInstance(exportContactState, this.exportContactRepositoryProvider.get());
    }
}
