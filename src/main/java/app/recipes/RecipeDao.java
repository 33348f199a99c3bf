package app.recipes;

import mapper.RecipeComponentConverter;
import mapper.RecipeTypeConverter;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import de.miritra.melitta.connect.bluetooth.RecipeType;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Holds the database, converters and statements used for custom recipes.
 */
public final class RecipeDao {
    public final RoomDatabase database;

    /* Converters for the recipe columns. */

    public final RecipeTypeConverter converters = new RecipeTypeConverter();

    public final RecipeComponentConverter converter  = new RecipeComponentConverter();

    /* Statement to insert a custom recipe. */

    public final EntityInsertAdapter insertAdapter;

    /* Statement to delete all custom recipes. */

    public final DeleteStatementAdapter deleteAdapter;

    /**
     * Constructor method that instantiates the recipe database table.
     * <br>
     * @param database The database to insert into and read tables from.
     */
    public RecipeDao(RoomDatabase database) {
        this.database = database;
        // The insert adapter gets kind 0 and this dao as owner, binding CustomRecipe rows; it must
        // match the CustomRecipe query.
        this.insertAdapter = new EntityInsertAdapter(this, database, 0);
        // Kind 0 is the statement that deletes every custom recipe, with no filter.
        this.deleteAdapter = new DeleteStatementAdapter(database, 0);
    }

    /** Stores the custom recipe of its direct key, replacing the one stored before. */
    public Completable insert(CustomRecipe recipe) {
        return Completable.fromCallable(new DatabaseCallable(this, 0, recipe));
    }

    /** Removes every custom recipe. */
    public void deleteAll() {
        new CleanupCallable(0, this).call();
    }

    /** The custom recipe stored for the direct key, or nothing. */
    public Maybe<CustomRecipe> getRecipe(short directKeyId) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CustomRecipe WHERE directKeyId = ?", 1);
        query.bindLong(1, directKeyId);
        return Maybe.fromCallable(new CursorQueryCallable(this, query, 0));
    }

    /** The custom recipe stored for the direct key; fails with NoSuchElementException when there is none. */
    public Single<CustomRecipe> getRecipeDetail(short directKeyId) {
        return getRecipe(directKeyId).toSingle();
    }

    /** The custom recipe stored for the direct key if it is of the given type, or nothing. */
    public Maybe<CustomRecipe> getRecipeByType(short directKeyId, RecipeType type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CustomRecipe WHERE directKeyId = ? AND type = ?", 2);
        query.bindLong(1, directKeyId);
        query.bindLong(2, type.getValue());
        return Maybe.fromCallable(new CursorQueryCallable(this, query, 1));
    }
}
