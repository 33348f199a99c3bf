package app.camera;

import javax.inject.Provider;

/**
 * The switching provider of the view-model component: it makes the factory of binding {@code id}
 * (table in ViewModelBindings) and hands itself to it, so that the factory reads the application component
 * from {@link #component} each time it builds a view model.
 */
public final class ViewModelFactoryProvider implements Provider<Object> {

    public final ComponentContainer component;
    public final int id;

    public ViewModelFactoryProvider(ComponentContainer container, int id) {
        this.component = container;
        this.id = id;
    }

    @Override
    public Object get() {
        // Ids below 30 pass through unchanged. Ids 30 to 35 are rebased to 0 to 5, so id 32 gives
        // InteractorFactory kind 2.
        if (id < 30) {
            return new UseCaseFactory(this, id);
        }
        if (id < 36) {
            return new InteractorFactory(this, id - 30);
        }
        switch (id) {
            case 36:
                return new ExportContactViewModelFactory(this);
            case 37:
                return new MyMelittaViewModelFactory(this);
            case 38:
                return new ServiceAndContactViewModelFactory(this);
            default:
                // An id above 38 fails here, on get, not at construction.
                throw new AssertionError(id);
        }
    }
}
