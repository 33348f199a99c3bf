package D1;

import app.camera.ComponentContainer;
import app.camera.ExportContactViewModelFactory;
import app.camera.InteractorFactory;
import app.camera.MyMelittaViewModelFactory;
import app.camera.ServiceAndContactViewModelFactory;
import app.camera.UseCaseFactory;
import javax.inject.Provider;

/**
 * The switching provider of the view-model component: it makes the factory of binding {@code id}
 * (table in G.f_2) and hands itself to it, so that the factory reads the application component
 * from {@link #e} each time it builds a view model.
 */
public final class a_2 implements Provider<Object> {

    public final ComponentContainer e;
    public final int id;

    public a_2(ComponentContainer container, int id) {
        this.e = container;
        this.id = id;
    }

    @Override
    public Object get() {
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
                throw new AssertionError(id);
        }
    }
}
