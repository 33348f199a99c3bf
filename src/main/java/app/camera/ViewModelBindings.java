package app.camera;

import dagger.internal.SingleCheck;
import javax.inject.Provider;

/**
 * The binding table of the view-model component (ProviderHolder): binding i makes the factory that
 * ViewModelFactoryProvider picks for i and builds the view model VIEW_MODELS[i]. Bindings 0 to 29 are the kinds of
 * UseCaseFactory (29 its default), 30 to 35 those of InteractorFactory (35 its default), 36 to 38
 * the export contact, My Melitta and service contact factories.
 */
public final class ViewModelBindings {

    /**
     * Index i must match binding i in ViewModelFactoryProvider.get, so inserting or reordering
     * entries shifts every later id. The table has 39 entries. Indices 0 to 29 go to
     * UseCaseFactory, 30 to 35 go to InteractorFactory as id minus 30, and 36 to 38 go to their
     * own factories.
     */
    public static final Class<?>[] VIEW_MODELS = {
        app.staticcontent.ui.PrivacyPolicyViewModel.class,
        app.staticcontent.ui.PartnerUrlsViewModel.class,
        app.tutorial.dao.TutorialListViewModel.class,
        app.tutorial.dao.TutorialDetailViewModel.class,
        app.ralvitec.RalviTecListViewModel.class,
        app.ralvitec.WaterHardnessViewModel.class,
        app.ralvitec.EnergySavingViewModel.class,
        app.ralvitec.AutoOffAfterViewModel.class,
        app.ralvitec.AutoOffWhenViewModel.class,
        app.ralvitec.MachineValueViewModel.class,
        app.camera.StateUpdater.class,
        app.ralvitec.AutoBeanViewModel.class,
        app.ralvitec.ClockViewModel.class,
        app.ralvitec.TemperatureViewModel.class,
        app.ralvitec.AutoBeanSelectViewModel.class,
        app.coffee.menu.PrepareCoffeeViewModel.class,
        app.milarex.MilaRexPagerViewModel.class,
        app.milarex.MilaRexViewModel.class,
        app.milarex.ManageProfilesViewModel.class,
        app.recipes.BaseRecipeListViewModel.class,
        app.freestyle.recipe.FreestyleRecipeListViewModel.class,
        app.onboarding.StartViewModel.class,
        app.recipes.BaseRecipeDetailViewModel.class,
        app.preparation.PreparationViewModel.class,
        app.landador.LandaDorViewModel.class,
        app.freestyle.recipe.RecipeViewModel.class,
        app.freestyle.recipe.FreestyleRecipeSaveViewModel.class,
        app.coffeemachine.data.CoffeeMachineViewModel.class,
        app.manual.viewer.ManualViewModel.class,
        app.onboarding.SelectCountryViewModel.class,
        app.coffeemachine.data.MainViewModel.class,
        app.bluetooth.setup.InstallationManualViewModel.class,
        app.bluetooth.setup.BluetoothSetupViewModel.class,
        dashboard.MainScreenViewModel.class,
        dashboard.DashboardViewModel.class,
        app.staticcontent.ui.ImprintViewModel.class,
        de.miritra.melitta.connect.service.ExportContactViewModel.class,
        de.miritra.melitta.connect.service.MyMelittaViewModel.class,
        de.miritra.melitta.connect.service.ServiceAndContactViewModel.class,
    };

    /**
     * It holds only static members and is never instantiated.
     */
    private ViewModelBindings() {
    }

    /**
     * The provider of binding i: its factory is made once, on the first get.
     */
    public static Provider provider(ComponentContainer container, int i) {
        // SingleCheck keeps the first result, so one provider hands out one shared factory. Two
        // calls for the same i give two separate factories. Under concurrent first gets, Dagger's
        // SingleCheck may make the factory more than once.
        return SingleCheck.provider(new ViewModelFactoryProvider(container, i));
    }
}
