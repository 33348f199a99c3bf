package app.recipes;

import app.freestyle.recipe.ServiceContactDao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Callable that clears a database table, selected by its kind.
 */
public final class CleanupCallable implements Callable {

  /**
   * The type of the operation the callable object should process.
   */
  public final int    kind;

  /**
   * The object that can handle the callable.
   */
  public final Object target;

  /**
   * Constructor method that instantiates the cleanup callable.
   * @param kind The type of the operation the callable object should process.
   * @param target The object instance the callable can handle.
   */
  public CleanupCallable(int kind, Object target) {
    super();
    this.kind   = kind;
    this.target = target;
  }

  @Override
  public Object call()  {
    // Kinds 0 and 1 empty a table inside a transaction and return null; the statement is always
    // released, even on failure.
    switch (this.kind) {
      case 0: {
        final RecipeDao dao = (RecipeDao) this.target;
        final SharedSQLiteStatement stmt = dao.deleteAdapter;
        final RoomDatabase database = dao.database;
        final SupportSQLiteStatement statement = stmt.acquire();
        try {
          database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
          } finally {
            database.endTransaction();
          }
        } finally {
          stmt.release(statement);
        }
      }

      default: {
        final ServiceContactDao that = (ServiceContactDao) this.target;
        final SharedSQLiteStatement stmt = that.clearStatement;
        final RoomDatabase database = that.database;
        final SupportSQLiteStatement statement = stmt.acquire();
        try {
          database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
          } finally {
            database.endTransaction();
          }
        } finally {
          stmt.release(statement);
        }
      }
    } // switch end
  }
}
