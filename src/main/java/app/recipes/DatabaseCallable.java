package app.recipes;

import persistence.UuidConverter;

import app.freestyle.recipe.FreestyleRecipe;
import app.freestyle.recipe.ServiceContactDao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Callable that runs one of several database operations,
 * selected by its kind.
 */
public final class DatabaseCallable implements Callable {

    /**
     * The type of the operation the callable object should process.
     */
    public final int    kind;

    /**
     * The object instance the callable can handle.
     */
    public final Object owner;

    /**
     * Optional callable parameter.
     */
    public final Object value;

    /**
     * Constructor method that instantiates the callable.
     * @param owner The object instance the callable can handle.
     * @param kind The type of the operation the callable object should process.
     * @param value Optional callable parameter.
     */
    public DatabaseCallable(Object owner, int kind, Object value) {
        super();
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public Object call()  {
        Object result;
        // Kinds 0 to 2 run in a transaction that commits only if setTransactionSuccessful is
        // reached; an exception ends it and rolls back.
        switch (this.kind) {
            case 0:
                final RecipeDao recipeDao = (RecipeDao) this.owner;
                final RoomDatabase recipeDatabase = recipeDao.database;
                recipeDatabase.beginTransaction();
                try {
                    recipeDao.insertAdapter.insert((CustomRecipe) this.value);
                    recipeDatabase.setTransactionSuccessful();
                    result = null;
                } finally {
                    recipeDatabase.endTransaction();
                }
                break;
            case 1:
                final ServiceContactDao freestyleDao = (ServiceContactDao) this.owner;
                final RoomDatabase freestyleDatabase = freestyleDao.database;
                freestyleDatabase.beginTransaction();
                try {
                    freestyleDao.insertAdapter.insert((FreestyleRecipe) this.value);
                    freestyleDatabase.setTransactionSuccessful();
                    result = null;
                } finally {
                    freestyleDatabase.endTransaction();
                }
                break;
            default:
                final ServiceContactDao dao = (ServiceContactDao) this.owner;
                final SharedSQLiteStatement stmt = dao.deleteByIdStatement;
                final RoomDatabase database = dao.database;
                // The shared statement is acquired outside the transaction and released in the
                // outer finally, so it is returned even when the delete throws.
                final SupportSQLiteStatement statement = stmt.acquire();
                final String id = UuidConverter.fromUuid((UUID) this.value);
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        result = null;
                    } finally {
                        database.endTransaction();
                    }
                 } finally {
                    stmt.release(statement);
                }
                break;
        }
        return result;
    }
}
