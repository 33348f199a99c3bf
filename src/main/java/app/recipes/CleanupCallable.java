package app.recipes;

import analytics.ConfigHolder;
import analytics.MeasurementBinder;
import analytics.MeasurementWorker;
import analytics.ServiceRequest;
import analytics.WorkerComponent;

import com.google.android.gms.internal.measurement.C1_2;

import app.freestyle.recipe.ServiceContactDao;

import room.RoomDatabase;
import room.SharedSQLiteStatement;

import sqlite.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/**
 * Callable that clears database tables or runs a measurement operation,
 * selected by its kind.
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

  /**
   * request and name are not kept; this constructor only fixes kind 3 with the binder as target.
   */
  public CleanupCallable(MeasurementBinder binder, ServiceRequest request, String name) {
      this.kind   = 3;
      this.target = binder;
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

      case 1: {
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

      case 2:
        return new C1_2(((ConfigHolder) this.target).config);

      // Any kind above 2 checks readiness, initialization and thread, then always throws, so it
      // never returns a value.
      default: {
        final MeasurementBinder binder = (MeasurementBinder) this.target;
        binder.worker.verifyReady();
        WorkerComponent component = binder.worker.component;
        MeasurementWorker.requireInitialized(component);
        component.checkThread();
        throw new IllegalStateException("Unexpected call on client side");
      }
    } // switch end
  }
}
