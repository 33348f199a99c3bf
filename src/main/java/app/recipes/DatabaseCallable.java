package app.recipes;

import analytics.AppInfo;
import analytics.Consent;
import analytics.ConsentType;
import analytics.MeasurementBinder;
import analytics.MeasurementStore;
import analytics.MeasurementWorker;

import checks.Checks;

import converters.UuidConverter;

import app.freestyle.recipe.FreestyleRecipe;
import app.freestyle.recipe.ServiceContactDao;

import room.RoomDatabase;
import room.SharedSQLiteStatement;

import sqlite.SupportSQLiteStatement;

import java.util.UUID;
import java.util.concurrent.Callable;

/**
 * Callable that runs one of several database or measurement operations,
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
            case 2:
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
            case 3:
                final MeasurementBinder binder = (MeasurementBinder) this.owner;
                binder.worker.verifyReady();
                final MeasurementStore store = binder.worker.store;
                // Fails before the lookup when the store is not initialized.
                MeasurementWorker.requireInitialized(store);
                result = store.lookup((String) this.value);
                break;
            default:
                final AppInfo app = (AppInfo) this.value;
                final String appId = app.appId;
                // An empty app id throws here before any consent check.
                Checks.requireNotEmpty(appId);
                final MeasurementWorker worker = (MeasurementWorker) this.owner;
                final Consent consent = worker.getConsent(appId);
                final ConsentType storage = ConsentType.ANALYTICS_STORAGE;
                // The app instance id is only returned when analytics storage is allowed
                if (consent.allows(storage) && Consent.of(100, app.consentSettings).allows(storage)) {
                    result = worker.loadApp(app).getAppInstanceId();
                } else {
                    worker.getLog().verbose.log("Analytics storage consent denied. Returning null app instance id");
                    result = null;
                }
        }
        return result;
    }
}
