package app.freestyle.recipe;

import androidx.room.RoomDatabase;

import app.recipes.DeleteStatementAdapter;
import app.recipes.EntityInsertAdapter;

/**
 * Room DAO for the FreestyleRecipe table: the database and the statements that write it. Reads
 * run through FreestyleRecipeQuery, writes through DatabaseCallable and CleanupCallable.
 */
public final class ServiceContactDao {
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;
    public final DeleteStatementAdapter deleteByIdStatement;
    public final DeleteStatementAdapter clearStatement;

    public ServiceContactDao(RoomDatabase database) {
        this.database = database;
        // The adapters are built once per DAO and reused for every write.
        this.insertAdapter = new EntityInsertAdapter(this, database, 1);
        // The two delete adapters differ only in the kind passed.
        this.deleteByIdStatement = new DeleteStatementAdapter(database, 1);
        this.clearStatement = new DeleteStatementAdapter(database, 2);
    }
}
