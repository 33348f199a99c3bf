/*
 * Creates one of thirty Mavericks view models from a state object, chosen by the integer kind
 * given at construction. create switches on that kind, casts the incoming state to the type its
 * branch expects and constructs the view model with dependencies pulled from the container's
 * component providers at that moment. Kinds 0 to 28 each name one view model, and every other
 * value builds the country selection view model. One instance therefore always produces the same
 * class, so a caller needs one factory per kind and must pass a matching state to create.
 */
package app.camera;

import com.airbnb.mvrx.MavericksViewModel;
import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.hilt.AssistedViewModelFactory;
import dagger.internal.DoubleCheck;

import app.freestyle.recipe.FreestyleRecipeDetailState;
import app.freestyle.recipe.FreestyleRecipeListState;
import app.freestyle.recipe.FreestyleRecipeListViewModel;
import app.freestyle.recipe.FreestyleRecipeSaveState;
import app.freestyle.recipe.FreestyleRecipeSaveViewModel;
import app.freestyle.recipe.RecipeViewModel;

import app.ralvitec.AutoBeanSelectState;
import app.ralvitec.AutoBeanSelectViewModel;
import app.ralvitec.AutoBeanState;
import app.ralvitec.AutoOffAfterState;
import app.ralvitec.AutoOffAfterViewModel;
import app.ralvitec.ClockState;
import app.ralvitec.ClockViewModel;
import app.ralvitec.EnergySavingState;
import app.ralvitec.EnergySavingViewModel;
import app.ralvitec.AutoBeanViewModel;
import app.ralvitec.LanguageState;
import app.ralvitec.RalviTecListState;
import app.ralvitec.RalviTecListViewModel;
import app.ralvitec.MachineValueViewModel;
import app.ralvitec.TemperatureState;
import app.ralvitec.TemperatureViewModel;
import app.ralvitec.AutoOffWhenState;
import app.ralvitec.AutoOffWhenViewModel;
import app.ralvitec.WaterHardnessState;
import app.ralvitec.WaterHardnessViewModel;

import app.milarex.ManageProfilesState;
import app.milarex.MilaRexViewModel;
import app.milarex.ManageProfilesViewModel;
import app.milarex.MilaRexPagerState;
import app.milarex.MilaRexPagerViewModel;
import app.milarex.MilaRexState;

import app.staticcontent.ui.PartnerLinksState;
import app.staticcontent.ui.PartnerUrlsViewModel;
import app.staticcontent.ui.PrivacyPolicyState;
import app.staticcontent.ui.PrivacyPolicyViewModel;

import app.tutorial.dao.TutorialDetailState;
import app.tutorial.dao.TutorialDetailViewModel;
import app.tutorial.dao.TutorialListState;
import app.tutorial.dao.TutorialListViewModel;

import app.coffee.menu.PrepareCoffeeState;
import app.coffee.menu.PrepareCoffeeViewModel;

import app.recipes.BaseRecipeDetailState;
import app.recipes.BaseRecipeDetailViewModel;
import app.recipes.BaseRecipeListState;
import app.recipes.BaseRecipeListViewModel;

import app.preparation.PreparationState;
import app.preparation.PreparationViewModel;

import app.landador.LandaDorState;
import app.landador.LandaDorViewModel;

import app.onboarding.SelectCountryState;
import app.onboarding.SelectCountryViewModel;
import app.onboarding.StartState;
import app.onboarding.StartViewModel;

import app.coffeemachine.data.CoffeeMachineState;
import app.coffeemachine.data.CoffeeMachineViewModel;


import app.manual.viewer.ManualState;
import app.manual.viewer.ManualViewModel;



public final class UseCaseFactory implements AssistedViewModelFactory {

    /**
     * Gives access to the component whose providers supply every repository, store, storage and
     * context used below; nothing is resolved until create runs.
     */
    public final ViewModelFactoryProvider container;
    /**
     * Fixed at construction and never changed, so create takes the same branch on every call.
     */
    public final int kind;

    /**
     * The arguments arrive as provider then kind; the order of the two assignments has no effect.
     */
    public UseCaseFactory(ViewModelFactoryProvider provider, int i) {
        this.kind = i;
        this.container = provider;
    }

    @Override
    public final MavericksViewModel create(MavericksState viewState) {
        // A mismatch between kind and state surfaces as ClassCastException on the cast at the top
        // of the branch; for example, kind 5 given a ClockState fails before the water hardness
        // view model is built.
        switch(this.kind){
            case 0:
                PrivacyPolicyState privacyPolicyState = (PrivacyPolicyState) viewState;
                return new PrivacyPolicyViewModel(privacyPolicyState, this.container.component.deviceSettingsSource.get(), this.container.component.appSettingsRepository.get());
            case 1:
                PartnerLinksState partnerLinksState = (PartnerLinksState) viewState;
                // Kinds 1 to 3 each need a single repository: static content for partner links,
                // and the tutorial repository shared by the list and detail screens.
                return new PartnerUrlsViewModel(partnerLinksState, this.container.component.staticContentRepository.get());
            case 2:
                TutorialListState tutorialListState = (TutorialListState) viewState;
                return new TutorialListViewModel(tutorialListState, this.container.component.tutorialRepository.get());
            case 3:
                TutorialDetailState tutorialDetailState = (TutorialDetailState) viewState;
                return new TutorialDetailViewModel(tutorialDetailState, this.container.component.tutorialRepository.get());
            case 4:
                RalviTecListState ralviTecListState = (RalviTecListState) viewState;
                // The machine-settings list differs from the per-setting kinds below: it reads the
                // app settings, coffee machine and connection repositories instead of
                // ralviTecRepository.
                return new RalviTecListViewModel(ralviTecListState, this.container.component.appSettingsRepository.get(), this.container.component.coffeeMachineRepository.get(), this.container.component.connectionRepository.get());
            case 5:
                WaterHardnessState waterHardnessState = (WaterHardnessState) viewState;
                // Kinds 5 to 9 and 11 to 14 all build a per-setting view model from its state and
                // ralviTecRepository alone.
                return new WaterHardnessViewModel(waterHardnessState, this.container.component.ralviTecRepository.get());
            case 6:
                EnergySavingState energySavingState = (EnergySavingState) viewState;
                return new EnergySavingViewModel(energySavingState, this.container.component.ralviTecRepository.get());
            case 7:
                AutoOffAfterState autoOffAfterState = (AutoOffAfterState) viewState;
                return new AutoOffAfterViewModel(autoOffAfterState, this.container.component.ralviTecRepository.get());
            case 8:
                AutoOffWhenState valueState = (AutoOffWhenState) viewState;
                return new AutoOffWhenViewModel(valueState, this.container.component.ralviTecRepository.get());
            case 9:
                LanguageState languageState = (LanguageState) viewState;
                // Kind 9 pairs LanguageState with MachineValueViewModel rather than a class named
                // for the language.
                return new MachineValueViewModel(languageState, this.container.component.ralviTecRepository.get());
            case 10:
                ConnectState connectState = (ConnectState) viewState;
                // Kind 10 builds StateUpdater from ConnectState, both from this package, with the
                // connection and app settings repositories.
                return new StateUpdater(connectState, this.container.component.connectionRepository.get(), this.container.component.appSettingsRepository.get());
            // Kind 11 builds the rinsing-off screen's view model.
            case 11:
                AutoBeanState autoBeanState = (AutoBeanState) viewState;
                return new AutoBeanViewModel(autoBeanState, this.container.component.ralviTecRepository.get());
            case 12:
                ClockState clockState = (ClockState) viewState;
                return new ClockViewModel(clockState, this.container.component.ralviTecRepository.get());
            case 13:
                TemperatureState temperatureState = (TemperatureState) viewState;
                return new TemperatureViewModel(temperatureState, this.container.component.ralviTecRepository.get());
            case 14:
                AutoBeanSelectState autoBeanSelectState = (AutoBeanSelectState) viewState;
                return new AutoBeanSelectViewModel(autoBeanSelectState, this.container.component.ralviTecRepository.get());
            case 15:
                PrepareCoffeeState prepareCoffeeState = (PrepareCoffeeState) viewState;
                // Coffee preparation reads the connection and app settings repositories, the same
                // two providers as kind 10.
                return new PrepareCoffeeViewModel(prepareCoffeeState, this.container.component.connectionRepository.get(), this.container.component.appSettingsRepository.get());
            case 16:
                MilaRexPagerState milaRexPagerState = (MilaRexPagerState) viewState;
                // Kinds 16 to 18 all share the profile and app settings repositories; only kind 17
                // also takes appStorage.
                return new MilaRexPagerViewModel(milaRexPagerState, this.container.component.profileRepository.get(), this.container.component.appSettingsRepository.get());
            // Kind 17 pairs MilaRexState with MilaRexViewModel; kind 18 uses
            // ManageProfilesViewModel.
            case 17:
                MilaRexState milaRexState = (MilaRexState) viewState;
                return new MilaRexViewModel(milaRexState, this.container.component.profileRepository.get(), this.container.component.appSettingsRepository.get(), this.container.component.appStorage.get());
            case 18:
                ManageProfilesState manageProfilesState = (ManageProfilesState) viewState;
                return new ManageProfilesViewModel(manageProfilesState, this.container.component.profileRepository.get(), this.container.component.appSettingsRepository.get());
            case 19:
                BaseRecipeListState recipeListState = (BaseRecipeListState) viewState;
                // The base recipe kinds 19 and 22 read recipeStore, while the freestyle kinds 20,
                // 25 and 26 use recipeRepository.
                return new BaseRecipeListViewModel(recipeListState, this.container.component.recipeStore.get(), this.container.component.connectionRepository.get(), this.container.component.appSettingsRepository.get());
            case 20:
                FreestyleRecipeListState freestyleRecipeListState = (FreestyleRecipeListState) viewState;
                return new FreestyleRecipeListViewModel(freestyleRecipeListState, this.container.component.recipeRepository.get());
            case 21:
                StartState startState = (StartState) viewState;
                return new StartViewModel(startState, this.container.component.appSettingsRepository.get(), this.container.component.coffeeMachineRepository.get());
            // The context is wrapped by DoubleCheck.lazy instead of resolved, unlike the repositories.
            case 22:
                BaseRecipeDetailState baseRecipeDetailState = (BaseRecipeDetailState) viewState;
                // The lazy wrapper fetches the context only when the view model first asks for it,
                // and then caches it for that wrapper.
                return new BaseRecipeDetailViewModel(baseRecipeDetailState, this.container.component.recipeStore.get(), this.container.component.preparationRepository.get(), this.container.component.appSettingsRepository.get(), this.container.component.favoriteRepository.get(), DoubleCheck.lazy(this.container.component.context));
            case 23:
                PreparationState preparationState = (PreparationState) viewState;
                // Preparation needs only the preparation repository, which kinds 22 and 25 also
                // take.
                return new PreparationViewModel(preparationState, this.container.component.preparationRepository.get());
            case 24:
                LandaDorState landaDorState = (LandaDorState) viewState;
                // Uses the same app settings and coffee machine pair as the start screen in kind
                // 21.
                return new LandaDorViewModel(landaDorState, this.container.component.appSettingsRepository.get(), this.container.component.coffeeMachineRepository.get());
            case 25:
                FreestyleRecipeDetailState freestyleRecipeDetailState = (FreestyleRecipeDetailState) viewState;
                // Freestyle detail uses RecipeViewModel and takes the widest set of dependencies
                // in this class, six in all, including a lazy context as in kind 22.
                return new RecipeViewModel(freestyleRecipeDetailState, this.container.component.recipeRepository.get(), this.container.component.preparationRepository.get(), this.container.component.connectionRepository.get(), this.container.component.appSettingsRepository.get(), this.container.component.favoriteRepository.get(), DoubleCheck.lazy(this.container.component.context));
            case 26:
                FreestyleRecipeSaveState freestyleRecipeSaveState = (FreestyleRecipeSaveState) viewState;
                // Saving a freestyle recipe also needs favorites and appStorage, which no other
                // branch outside the profile kinds takes.
                return new FreestyleRecipeSaveViewModel(freestyleRecipeSaveState, this.container.component.recipeRepository.get(), this.container.component.appSettingsRepository.get(), this.container.component.favoriteRepository.get(), this.container.component.appStorage.get());
            case 27:
                CoffeeMachineState coffeeMachineState = (CoffeeMachineState) viewState;
                // The coffee machine view model is the only branch in this class that reads
                // setupRepository.
                return new CoffeeMachineViewModel(coffeeMachineState, this.container.component.coffeeMachineRepository.get(), this.container.component.deviceSettingsSource.get(), this.container.component.appSettingsRepository.get(), this.container.component.setupRepository.get());
            case 28:
                ManualState manualState = (ManualState) viewState;
                // Manuals need only manualRepository, the same source the service and contact
                // factory uses.
                return new ManualViewModel(manualState, this.container.component.manualRepository.get());
            // Default catches every kind outside 0 to 28, negative values included, and expects a
            // SelectCountryState.
            default:
                SelectCountryState selectCountryState = (SelectCountryState) viewState;
                // Country selection draws on the country, device settings and app settings
                // repositories.
                return new SelectCountryViewModel(selectCountryState, this.container.component.countryRepository.get(), this.container.component.deviceSettingsSource.get(), this.container.component.appSettingsRepository.get());
        }
    }

}
