/*
 * Room database whose seven abstract accessors each return one DAO, the single point through which
 * callers reach stored data. Two accessors, freestyleRecipeDao and tutorialDao, return types whose
 * names differ from their own, so callers should go by the return type they need.
 */
package de.miritra.melitta.connect.persistence;

import app.coffeemachine.data.CoffeeMachineDao;

import app.freestyle.recipe.ServiceContactDao;

import app.recipes.RecipeDao;

import app.staticcontent.ui.ContentDao;

import app.tutorial.dao.ContactRepository;

import de.miritra.melitta.connect.service.ExportContactDao;
import de.miritra.melitta.connect.service.FavoriteDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract CoffeeMachineDao coffeeMachineDao();

    public abstract RecipeDao recipeDao();

    public abstract ExportContactDao exportContactDao();

    public abstract FavoriteDao favoriteDao();

    public abstract ServiceContactDao freestyleRecipeDao();

    public abstract ContentDao staticContentDao();

    public abstract ContactRepository tutorialDao();
}
