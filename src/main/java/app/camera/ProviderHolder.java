/*
 * Builds the map from view-model class to assisted factory that Mavericks looks up when it creates
 * a view model. The constructor asks ViewModelBindings for thirty-nine providers, indexes 0 to 38,
 * all against one component container. getViewModelFactories then pairs each provider's result
 * with the class at the same index of ViewModelBindings.VIEW_MODELS. The providers and that array
 * must therefore stay in the same order, and adding a view model means adding a field, a
 * constructor line and an array slot together.
 */
package app.camera;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.hilt.AssistedViewModelFactory;
import dagger.internal.MapBuilder;
import java.util.Map;
import javax.inject.Provider;

public final class ProviderHolder extends AppComponent {

    /**
     * These fields are read only by getViewModelFactories, which gathers them into an array in
     * field order; their numbering is the only link to the view-model classes.
     */
    public final Provider binding0;
    public final Provider binding1;
    public final Provider binding2;
    public final Provider binding3;
    public final Provider binding4;
    public final Provider binding5;
    public final Provider binding6;
    public final Provider binding7;
    public final Provider binding8;
    public final Provider binding9;
    public final Provider binding10;
    public final Provider binding11;
    public final Provider binding12;
    public final Provider binding13;
    public final Provider binding14;
    public final Provider binding15;
    public final Provider binding16;
    public final Provider binding17;
    public final Provider binding18;
    public final Provider binding19;
    public final Provider binding20;
    public final Provider binding21;
    public final Provider binding22;
    public final Provider binding23;
    public final Provider binding24;
    public final Provider binding25;
    public final Provider binding26;
    public final Provider binding27;
    public final Provider binding28;
    public final Provider binding29;
    public final Provider binding30;
    public final Provider binding31;
    public final Provider binding32;
    public final Provider binding33;
    public final Provider binding34;
    public final Provider binding35;
    public final Provider binding36;
    public final Provider binding37;
    public final Provider binding38;

    /**
     * Every binding is created once at construction; each field's number must match the index
     * passed to ViewModelBindings.provider.
     */
    public ProviderHolder(ComponentContainer componentContainer) {
        // Index 0 pairs with VIEW_MODELS[0]; likewise binding5 becomes the factory stored under
        // VIEW_MODELS[5].
        this.binding0 = ViewModelBindings.provider(componentContainer, 0);
        this.binding1 = ViewModelBindings.provider(componentContainer, 1);
        this.binding2 = ViewModelBindings.provider(componentContainer, 2);
        this.binding3 = ViewModelBindings.provider(componentContainer, 3);
        this.binding4 = ViewModelBindings.provider(componentContainer, 4);
        this.binding5 = ViewModelBindings.provider(componentContainer, 5);
        this.binding6 = ViewModelBindings.provider(componentContainer, 6);
        this.binding7 = ViewModelBindings.provider(componentContainer, 7);
        this.binding8 = ViewModelBindings.provider(componentContainer, 8);
        this.binding9 = ViewModelBindings.provider(componentContainer, 9);
        this.binding10 = ViewModelBindings.provider(componentContainer, 10);
        this.binding11 = ViewModelBindings.provider(componentContainer, 11);
        this.binding12 = ViewModelBindings.provider(componentContainer, 12);
        this.binding13 = ViewModelBindings.provider(componentContainer, 13);
        this.binding14 = ViewModelBindings.provider(componentContainer, 14);
        this.binding15 = ViewModelBindings.provider(componentContainer, 15);
        this.binding16 = ViewModelBindings.provider(componentContainer, 16);
        this.binding17 = ViewModelBindings.provider(componentContainer, 17);
        this.binding18 = ViewModelBindings.provider(componentContainer, 18);
        this.binding19 = ViewModelBindings.provider(componentContainer, 19);
        this.binding20 = ViewModelBindings.provider(componentContainer, 20);
        this.binding21 = ViewModelBindings.provider(componentContainer, 21);
        this.binding22 = ViewModelBindings.provider(componentContainer, 22);
        this.binding23 = ViewModelBindings.provider(componentContainer, 23);
        this.binding24 = ViewModelBindings.provider(componentContainer, 24);
        this.binding25 = ViewModelBindings.provider(componentContainer, 25);
        this.binding26 = ViewModelBindings.provider(componentContainer, 26);
        this.binding27 = ViewModelBindings.provider(componentContainer, 27);
        this.binding28 = ViewModelBindings.provider(componentContainer, 28);
        this.binding29 = ViewModelBindings.provider(componentContainer, 29);
        this.binding30 = ViewModelBindings.provider(componentContainer, 30);
        this.binding31 = ViewModelBindings.provider(componentContainer, 31);
        this.binding32 = ViewModelBindings.provider(componentContainer, 32);
        this.binding33 = ViewModelBindings.provider(componentContainer, 33);
        this.binding34 = ViewModelBindings.provider(componentContainer, 34);
        this.binding35 = ViewModelBindings.provider(componentContainer, 35);
        this.binding36 = ViewModelBindings.provider(componentContainer, 36);
        this.binding37 = ViewModelBindings.provider(componentContainer, 37);
        this.binding38 = ViewModelBindings.provider(componentContainer, 38);
    }

    /**
     * The factory of each view model, keyed by the view-model class that binding N builds
     * (ViewModelBindings.VIEW_MODELS).
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<Class<? extends MavericksViewModel<?>>, AssistedViewModelFactory<?, ?>> getViewModelFactories() {
        // The array order is the pairing itself: moving a binding here without moving its
        // VIEW_MODELS entry silently maps a class to another view model's factory.
        Provider[] bindings = {binding0, binding1, binding2, binding3, binding4, binding5, binding6, binding7,
            binding8, binding9, binding10, binding11, binding12, binding13, binding14, binding15, binding16,
            binding17, binding18, binding19, binding20, binding21, binding22, binding23, binding24, binding25,
            binding26, binding27, binding28, binding29, binding30, binding31, binding32, binding33, binding34,
            binding35, binding36, binding37, binding38};
        // The map is sized from the array, so its capacity tracks the number of bindings,
        // thirty-nine here.
        MapBuilder map = MapBuilder.newMapBuilder(bindings.length);
        // VIEW_MODELS is read only up to the binding count, but it needs at least thirty-nine
        // entries or the indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < bindings.length; i++) {
            // get is called on every provider each time this method runs, so a new map is built on
            // each call; whether the factories are new as well depends on the providers from
            // ViewModelBindings.
            map.put(ViewModelBindings.VIEW_MODELS[i], bindings[i].get());
        }
        // The raw map is returned under the generic type without checks, which the
        // SuppressWarnings annotation above permits.
        return map.build();
    }
}
