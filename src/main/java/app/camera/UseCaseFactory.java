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
import app.freestyle.recipe.RecipeRepository;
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
import app.ralvitec.RalviTecRepository;
import app.ralvitec.MachineValueViewModel;
import app.ralvitec.TemperatureState;
import app.ralvitec.TemperatureViewModel;
import app.ralvitec.AutoOffWhenState;
import app.ralvitec.AutoOffWhenViewModel;
import app.ralvitec.WaterHardnessState;
import app.ralvitec.WaterHardnessViewModel;

import app.milarex.ManageProfilesState;
import app.milarex.MilaRexViewModel;
import app.milarex.ManageProfilesViewModel2;
import app.milarex.MilaRexPagerState;
import app.milarex.MilaRexPagerViewModel;
import app.milarex.MilaRexState;
import app.milarex.ProfileRepository;

import app.staticcontent.ui.PartnerLinksState;
import app.staticcontent.ui.PartnerUrlsViewModel;
import app.staticcontent.ui.PrivacyPolicyState;
import app.staticcontent.ui.PrivacyPolicyViewModel;
import app.staticcontent.ui.StaticContentRepository;

import app.tutorial.dao.TutorialDetailState;
import app.tutorial.dao.TutorialDetailViewModel;
import app.tutorial.dao.TutorialListState;
import app.tutorial.dao.TutorialListViewModel;
import app.tutorial.dao.TutorialRepository;

import app.coffee.menu.PrepareCoffeeState;
import app.coffee.menu.PrepareCoffeeViewModel;

import app.recipes.BaseRecipeDetailState;
import app.recipes.BaseRecipeDetailViewModel;
import app.recipes.BaseRecipeListState;
import app.recipes.BaseRecipeListViewModel;
import app.recipes.RecipeStore;

import app.preparation.PreparationRepository;
import app.preparation.PreparationState;
import app.preparation.PreparationViewModel;

import app.landador.LandaDorState;
import app.landador.LandaDorViewModel;

import app.onboarding.SelectCountryState;
import app.onboarding.SelectCountryViewModel;
import app.onboarding.StartState;
import app.onboarding.StartViewModel;

import app.coffeemachine.data.CoffeeMachineRepository;
import app.coffeemachine.data.CoffeeMachineState;
import app.coffeemachine.data.CoffeeMachineViewModel;

import app.bluetooth.setup.SetupRepository;

import app.manual.viewer.ManualRepository;
import app.manual.viewer.ManualState;
import app.manual.viewer.ManualViewModel;

import de.miritra.melitta.connect.bluetooth.ConnectionRepository;
import de.miritra.melitta.connect.service.FavoriteRepository;

import app.settings.AppSettingsRepository;
import app.settings.DeviceSettingsSource;
import constants.ConstantsRepository;

/**
 * One factory class serves many screens; kind selects which view model create returns.
 */
public final class UseCaseFactory implements AssistedViewModelFactory {

    public final D1.a_2 container;
    /**
     * Fixed at construction; create's switch reads it on every call.
     */
    public final int kind;

    public UseCaseFactory(D1.a_2 alertDialogBuilder, int i) {
        this.kind = i;
        this.container = alertDialogBuilder;
    }

    /**
     * The state passed in must match the type expected for kind, otherwise the cast throws
     * ClassCastException.
     */
    @Override
    public final MavericksViewModel create(MavericksState viewState) {
        // Each case fetches its dependencies from the container on every call, so no view model
        // keeps references cached here.
        switch(this.kind){
            // Kind 0 builds the privacy policy view model.
            case 0:
                PrivacyPolicyState privacyPolicyState = (PrivacyPolicyState) viewState;
                return new PrivacyPolicyViewModel(privacyPolicyState, (DeviceSettingsSource) ((ComponentContainer) this.container.e).deviceSettingsSource.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get());
            case 1:
                PartnerLinksState partnerLinksState = (PartnerLinksState) viewState;
                return new PartnerUrlsViewModel(partnerLinksState, (StaticContentRepository) ((ComponentContainer) this.container.e).staticContentRepository.get());
            case 2:
                TutorialListState tutorialListState = (TutorialListState) viewState;
                return new TutorialListViewModel(tutorialListState, (TutorialRepository) ((ComponentContainer) this.container.e).tutorialRepository.get());
            case 3:
                TutorialDetailState tutorialDetailState = (TutorialDetailState) viewState;
                return new TutorialDetailViewModel(tutorialDetailState, (TutorialRepository) ((ComponentContainer) this.container.e).tutorialRepository.get());
            // Machine settings list needs app settings, machine and connection repositories
            // together.
            case 4:
                RalviTecListState ralviTecListState = (RalviTecListState) viewState;
                return new RalviTecListViewModel(ralviTecListState, (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get(), (CoffeeMachineRepository) ((ComponentContainer) this.container.e).coffeeMachineRepository.get(), (ConnectionRepository) ((ComponentContainer) this.container.e).connectionRepository.get());
            case 5:
                WaterHardnessState waterHardnessState = (WaterHardnessState) viewState;
                return new WaterHardnessViewModel(waterHardnessState, (RalviTecRepository) ((ComponentContainer) this.container.e).ralviTecRepository.get());
            case 6:
                EnergySavingState energySavingState = (EnergySavingState) viewState;
                return new EnergySavingViewModel(energySavingState, (RalviTecRepository) ((ComponentContainer) this.container.e).ralviTecRepository.get());
            case 7:
                AutoOffAfterState autoOffAfterState = (AutoOffAfterState) viewState;
                return new AutoOffAfterViewModel(autoOffAfterState, (RalviTecRepository) ((ComponentContainer) this.container.e).ralviTecRepository.get());
            case 8:
                AutoOffWhenState valueState = (AutoOffWhenState) viewState;
                return new AutoOffWhenViewModel(valueState, (RalviTecRepository) ((ComponentContainer) this.container.e).ralviTecRepository.get());
            case 9:
                LanguageState languageState = (LanguageState) viewState;
                return new MachineValueViewModel(languageState, (RalviTecRepository) ((ComponentContainer) this.container.e).ralviTecRepository.get());
            // Kind 10 takes a ConnectState and builds StateUpdater rather than a same-named view
            // model.
            case 10:
                ConnectState connectState = (ConnectState) viewState;
                return new StateUpdater(connectState, (ConnectionRepository) ((ComponentContainer) this.container.e).connectionRepository.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get());
            // Kind 11 builds the rinsing-off screen's view model.
            case 11:
                AutoBeanState autoBeanState = (AutoBeanState) viewState;
                return new AutoBeanViewModel(autoBeanState, (RalviTecRepository) ((ComponentContainer) this.container.e).ralviTecRepository.get());
            case 12:
                ClockState clockState = (ClockState) viewState;
                return new ClockViewModel(clockState, (RalviTecRepository) ((ComponentContainer) this.container.e).ralviTecRepository.get());
            case 13:
                TemperatureState temperatureState = (TemperatureState) viewState;
                return new TemperatureViewModel(temperatureState, (RalviTecRepository) ((ComponentContainer) this.container.e).ralviTecRepository.get());
            case 14:
                AutoBeanSelectState autoBeanSelectState = (AutoBeanSelectState) viewState;
                return new AutoBeanSelectViewModel(autoBeanSelectState, (RalviTecRepository) ((ComponentContainer) this.container.e).ralviTecRepository.get());
            case 15:
                PrepareCoffeeState prepareCoffeeState = (PrepareCoffeeState) viewState;
                return new PrepareCoffeeViewModel(prepareCoffeeState, (ConnectionRepository) ((ComponentContainer) this.container.e).connectionRepository.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get());
            case 16:
                MilaRexPagerState milaRexPagerState = (MilaRexPagerState) viewState;
                return new MilaRexPagerViewModel(milaRexPagerState, (ProfileRepository) ((ComponentContainer) this.container.e).profileRepository.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get());
            // Kind 17 pairs MilaRexState with MilaRexViewModel; kind 18 uses
            // ManageProfilesViewModel2.
            case 17:
                MilaRexState milaRexState = (MilaRexState) viewState;
                return new MilaRexViewModel(milaRexState, (ProfileRepository) ((ComponentContainer) this.container.e).profileRepository.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get(), (CameraImageHelper) ((ComponentContainer) this.container.e).appStorage.get());
            case 18:
                ManageProfilesState manageProfilesState = (ManageProfilesState) viewState;
                return new ManageProfilesViewModel2(manageProfilesState, (ProfileRepository) ((ComponentContainer) this.container.e).profileRepository.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get());
            case 19:
                BaseRecipeListState recipeListState = (BaseRecipeListState) viewState;
                return new BaseRecipeListViewModel(recipeListState, (RecipeStore) ((ComponentContainer) this.container.e).recipeStore.get(), (ConnectionRepository) ((ComponentContainer) this.container.e).connectionRepository.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get());
            case 20:
                FreestyleRecipeListState freestyleRecipeListState = (FreestyleRecipeListState) viewState;
                return new FreestyleRecipeListViewModel(freestyleRecipeListState, (RecipeRepository) ((ComponentContainer) this.container.e).recipeRepository.get());
            case 21:
                StartState startState = (StartState) viewState;
                return new StartViewModel(startState, (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get(), (CoffeeMachineRepository) ((ComponentContainer) this.container.e).coffeeMachineRepository.get());
            // The context is wrapped by DoubleCheck.lazy instead of resolved, unlike the repositories.
            case 22:
                BaseRecipeDetailState baseRecipeDetailState = (BaseRecipeDetailState) viewState;
                return new BaseRecipeDetailViewModel(baseRecipeDetailState, (RecipeStore) ((ComponentContainer) this.container.e).recipeStore.get(), (PreparationRepository) ((ComponentContainer) this.container.e).preparationRepository.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get(), (FavoriteRepository) ((ComponentContainer) this.container.e).favoriteRepository.get(), DoubleCheck.lazy(((ComponentContainer) this.container.e).context));
            case 23:
                PreparationState preparationState = (PreparationState) viewState;
                return new PreparationViewModel(preparationState, (PreparationRepository) ((ComponentContainer) this.container.e).preparationRepository.get());
            case 24:
                LandaDorState landaDorState = (LandaDorState) viewState;
                return new LandaDorViewModel(landaDorState, (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get(), (CoffeeMachineRepository) ((ComponentContainer) this.container.e).coffeeMachineRepository.get());
            case 25:
                FreestyleRecipeDetailState freestyleRecipeDetailState = (FreestyleRecipeDetailState) viewState;
                return new RecipeViewModel(freestyleRecipeDetailState, (RecipeRepository) ((ComponentContainer) this.container.e).recipeRepository.get(), (PreparationRepository) ((ComponentContainer) this.container.e).preparationRepository.get(), (ConnectionRepository) ((ComponentContainer) this.container.e).connectionRepository.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get(), (FavoriteRepository) ((ComponentContainer) this.container.e).favoriteRepository.get(), DoubleCheck.lazy(((ComponentContainer) this.container.e).context));
            case 26:
                FreestyleRecipeSaveState freestyleRecipeSaveState = (FreestyleRecipeSaveState) viewState;
                return new FreestyleRecipeSaveViewModel(freestyleRecipeSaveState, (RecipeRepository) ((ComponentContainer) this.container.e).recipeRepository.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get(), (FavoriteRepository) ((ComponentContainer) this.container.e).favoriteRepository.get(), (CameraImageHelper) ((ComponentContainer) this.container.e).appStorage.get());
            case 27:
                CoffeeMachineState coffeeMachineState = (CoffeeMachineState) viewState;
                return new CoffeeMachineViewModel(coffeeMachineState, (CoffeeMachineRepository) ((ComponentContainer) this.container.e).coffeeMachineRepository.get(), (DeviceSettingsSource) ((ComponentContainer) this.container.e).deviceSettingsSource.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get(), (SetupRepository) ((ComponentContainer) this.container.e).setupRepository.get());
            case 28:
                ManualState manualState = (ManualState) viewState;
                return new ManualViewModel(manualState, (ManualRepository) ((ComponentContainer) this.container.e).manualRepository.get());
            // Any kind not listed, including negative or above 28, falls through to the country
            // selection view model.
            default:
                SelectCountryState selectCountryState = (SelectCountryState) viewState;
                return new SelectCountryViewModel(selectCountryState, (ConstantsRepository) ((ComponentContainer) this.container.e).countryRepository.get(), (DeviceSettingsSource) ((ComponentContainer) this.container.e).deviceSettingsSource.get(), (AppSettingsRepository) ((ComponentContainer) this.container.e).appSettingsRepository.get());
        }
    }

}
