/*
 * Adapts the generated ExportContactViewModel_Factory to the ExportContactViewModel.Factory
 * interface. Each create call forwards its state to the delegate's get, which supplies the
 * repository.
 */
package de.miritra.melitta.connect.service;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ExportContactViewModel_Factory_Impl implements ExportContactViewModel.Factory {
    private final ExportContactViewModel_Factory delegateFactory;

    public ExportContactViewModel_Factory_Impl(ExportContactViewModel_Factory exportContactViewModel_Factory) {
        this.delegateFactory = exportContactViewModel_Factory;
    }

    /**
     * Wraps one adapter instance in an InstanceFactory, so the returned provider hands out that
     * same instance on every get.
     */
    public static Provider<ExportContactViewModel.Factory> create(ExportContactViewModel_Factory exportContactViewModel_Factory) {
        return InstanceFactory.create(new ExportContactViewModel_Factory_Impl(exportContactViewModel_Factory));
    }

    @Override // de.miritra.melitta.connect.service.ExportContactViewModel.Factory
    public ExportContactViewModel create(ExportContactState exportContactState) {
        return this.delegateFactory.get(exportContactState);
    }
}
