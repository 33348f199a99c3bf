/*
 * Dagger provider that builds an ExportContactRepositoryImpl around a DAO obtained from an
 * injected provider.
 */
package de.miritra.melitta.connect.service;

import javax.inject.Provider;

public final class ExportContactRepositoryImpl_Factory implements Provider<ExportContactRepositoryImpl> {
    private final Provider<ExportContactDao> daoProvider;

    public ExportContactRepositoryImpl_Factory(Provider<ExportContactDao> daoProvider) {
        this.daoProvider = daoProvider;
    }

    public static ExportContactRepositoryImpl_Factory create(Provider<ExportContactDao> daoProvider) {
        return new ExportContactRepositoryImpl_Factory(daoProvider);
    }

    public static ExportContactRepositoryImpl newInstance(ExportContactDao dao) {
        return new ExportContactRepositoryImpl(dao);
    }

    @Override // javax.inject.Provider
    public ExportContactRepositoryImpl get() {
        // The DAO provider is asked on every call, and newInstance always constructs, so each get
        // returns a new repository instance.
        return newInstance(this.daoProvider.get());
    }
}
