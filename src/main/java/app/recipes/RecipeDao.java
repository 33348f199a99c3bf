package app.recipes;

import mapper.RecipeComponentConverter;
import mapper.RecipeTypeConverter;

import androidx.room.RoomDatabase;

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
}
