/*
 * Implements FavoriteDao on Room's SQLite layer for the Favorite table. Each row holds a UUID id,
 * a nullable integer base recipe id and a nullable UUID freestyle recipe id, and UUIDs are stored
 * as strings through UuidConverter. The constructor prepares an INSERT OR REPLACE adapter and
 * three shared delete statements that later calls reuse. createOrUpdate, remove and
 * removeByFreestyleId return Completables that do nothing until subscribed, while clear runs at
 * once. The lookups return Observables that Room runs again after each change to the Favorite
 * table, and each of them maps a cursor row to a Favorite in the same way.
 */
package de.miritra.melitta.connect.service;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import persistence.UuidConverter;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class FavoriteDao_Impl implements FavoriteDao {
    /**
     * One converter instance is shared by every bind and every read, and by the lambdas that run
     * later on subscription.
     */
    private final UuidConverter __uuidTypeConverter = new UuidConverter();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;
    private final SharedSQLiteStatement __preparedStmtOfRemove;
    private final SharedSQLiteStatement __preparedStmtOfRemoveByFreestyleId;
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public FavoriteDao_Impl(RoomDatabase database) {
        __db = database;
        __insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Favorite favorite) {
                UUID id = favorite.getId();
                String idValue = __uuidTypeConverter.fromUuid(id);
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                if (favorite.getBaseRecipeId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, favorite.getBaseRecipeId().intValue());
                }
                UUID freestyleRecipeId = favorite.getFreestyleRecipeId();
                String freestyleRecipeIdValue = __uuidTypeConverter.fromUuid(freestyleRecipeId);
                if (freestyleRecipeIdValue == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, freestyleRecipeIdValue);
                }
            }

            @Override
            public String createQuery() {
                // On a uniqueness conflict the stored row is replaced rather than the insert
                // failing, so saving an existing favorite overwrites it.
                return "INSERT OR REPLACE INTO `Favorite` (`id`,`baseRecipeId`,`freestyleRecipeId`) VALUES (?,?,?)";
            }
        };
        // Each shared delete is compiled once and reused through acquire and release. The ones
        // with a parameter have it bound anew on every run.
        __preparedStmtOfRemove = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Favorite WHERE id = ?";
            }
        };
        __preparedStmtOfRemoveByFreestyleId = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Favorite WHERE freestyleRecipeId = ?";
            }
        };
        __preparedStmtOfClear = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Favorite";
            }
        };
    }

    /**
     * This DAO needs no extra type converters supplied from outside, so the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // Unlike the other writes, clear runs at once on the calling thread. This guard rejects a
        // call made from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // The commit happens only if this line is reached. A failing delete rolls the
                // transaction back.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(statement);
        }
    }

    @Override
    public Completable createOrUpdate(final Favorite favorite) {
        // Nothing is written until the Completable is subscribed. Each subscription inserts again,
        // and an exception thrown inside reaches the subscriber as onError.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                // The single insert runs in a transaction, so a failure rolls back instead of
                // committing.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFavorite.insert(favorite);
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                }
                // The value of a Void callable is ignored by Completable.fromCallable. Returning
                // normally completes the Completable.
                return null;
            }
        });
    }

    @Override
    public Observable<Favorite> findOneByBaseRecipeId(int baseRecipeId) {
        // The parameter is bound now, at call time, so the same base recipe id is used on every
        // re-query. LIMIT 1 keeps at most one row even if several favorites share that id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Favorite WHERE baseRecipeId = ? LIMIT 1", 1);
        _statement.bindLong(1, baseRecipeId);
        // Runs again after each change to the Favorite table, so subscribers see the favorite
        // appear, change or vanish.
        return RxRoom.createObservable(__db, new String[]{"Favorite"}, new Callable<Favorite>() {
            @Override
            public Favorite call() {
                Cursor cursor = DBUtil.query(__db, _statement, false, null);
                Favorite favorite;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int baseRecipeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseRecipeId");
                    int freestyleRecipeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freestyleRecipeId");
                    favorite = null;
                    // On an empty result favorite stays null. RxRoom evaluates the callable
                    // through a Maybe, so a null result produces no emission for that change
                    // rather than a null item.
                    if (cursor.moveToFirst()) {
                        String idValue = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        UUID id = __uuidTypeConverter.toUuid(idValue);
                        // isNull is checked first because getInt could read NULL as 0, which would
                        // turn a missing base recipe id into a real-looking one.
                        Integer recipeId = cursor.isNull(baseRecipeIdIndex) ? null : Integer.valueOf(cursor.getInt(baseRecipeIdIndex));
                        String freestyleValue = cursor.isNull(freestyleRecipeIdIndex) ? null : cursor.getString(freestyleRecipeIdIndex);
                        UUID freestyleRecipeId = __uuidTypeConverter.toUuid(freestyleValue);
                        favorite = new Favorite(id, recipeId, freestyleRecipeId);
                    }
                } finally {
                    // The cursor is closed even when getColumnIndexOrThrow fails on a missing
                    // column.
                    cursor.close();
                }
                return favorite;
            }

            @Override
            public void finalize() {
                // The pooled query is released only when the callable is garbage collected, since
                // each re-run reuses the same bound query.
                _statement.release();
            }
        });
    }

    @Override
    public Observable<Favorite> findOneByFreestyleRecipeId(UUID freestyleRecipeId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Favorite WHERE freestyleRecipeId = ? LIMIT 1", 1);
        String value = __uuidTypeConverter.fromUuid(freestyleRecipeId);
        // A null freestyle id is bound as SQL NULL. Since = never matches NULL, such a lookup
        // finds no row and emits nothing.
        if (value == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, value);
        }
        return RxRoom.createObservable(__db, new String[]{"Favorite"}, new Callable<Favorite>() {
            @Override
            public Favorite call() {
                Cursor cursor = DBUtil.query(__db, _statement, false, null);
                Favorite favorite;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int baseRecipeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseRecipeId");
                    int freestyleRecipeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freestyleRecipeId");
                    favorite = null;
                    // Same row mapping as the base recipe lookup. Only the filter column differs.
                    if (cursor.moveToFirst()) {
                        String idValue = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        UUID id = __uuidTypeConverter.toUuid(idValue);
                        Integer recipeId = cursor.isNull(baseRecipeIdIndex) ? null : Integer.valueOf(cursor.getInt(baseRecipeIdIndex));
                        String freestyleValue = cursor.isNull(freestyleRecipeIdIndex) ? null : cursor.getString(freestyleRecipeIdIndex);
                        UUID freestyleId = __uuidTypeConverter.toUuid(freestyleValue);
                        favorite = new Favorite(id, recipeId, freestyleId);
                    }
                } finally {
                    cursor.close();
                }
                return favorite;
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Observable<Favorite> findOneById(UUID id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Favorite WHERE id = ? LIMIT 1", 1);
        String value = __uuidTypeConverter.fromUuid(id);
        // As with the freestyle lookup, a null id is bound as NULL and matches no row.
        if (value == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, value);
        }
        return RxRoom.createObservable(__db, new String[]{"Favorite"}, new Callable<Favorite>() {
            @Override
            public Favorite call() {
                Cursor cursor = DBUtil.query(__db, _statement, false, null);
                Favorite favorite;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int baseRecipeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseRecipeId");
                    int freestyleRecipeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freestyleRecipeId");
                    favorite = null;
                    if (cursor.moveToFirst()) {
                        String idValue = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        UUID favoriteId = __uuidTypeConverter.toUuid(idValue);
                        Integer recipeId = cursor.isNull(baseRecipeIdIndex) ? null : Integer.valueOf(cursor.getInt(baseRecipeIdIndex));
                        String freestyleValue = cursor.isNull(freestyleRecipeIdIndex) ? null : cursor.getString(freestyleRecipeIdIndex);
                        UUID freestyleRecipeId = __uuidTypeConverter.toUuid(freestyleValue);
                        favorite = new Favorite(favoriteId, recipeId, freestyleRecipeId);
                    }
                } finally {
                    cursor.close();
                }
                return favorite;
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Observable<List<Favorite>> getAll() {
        // No WHERE and no ORDER BY, so the list holds every favorite in whatever order SQLite
        // returns.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Favorite", 0);
        return RxRoom.createObservable(__db, new String[]{"Favorite"}, new Callable<List<Favorite>>() {
            @Override
            public List<Favorite> call() {
                Cursor cursor = DBUtil.query(__db, _statement, false, null);
                ArrayList<Favorite> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int baseRecipeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "baseRecipeId");
                    int freestyleRecipeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freestyleRecipeId");
                    // Sized to the row count. An empty table emits an empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String idValue = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        UUID id = __uuidTypeConverter.toUuid(idValue);
                        Integer recipeId = cursor.isNull(baseRecipeIdIndex) ? null : Integer.valueOf(cursor.getInt(baseRecipeIdIndex));
                        String freestyleValue = cursor.isNull(freestyleRecipeIdIndex) ? null : cursor.getString(freestyleRecipeIdIndex);
                        UUID freestyleRecipeId = __uuidTypeConverter.toUuid(freestyleValue);
                        list.add(new Favorite(id, recipeId, freestyleRecipeId));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Completable remove(final UUID id) {
        // The shared statement is acquired and bound only on subscription, so each subscription
        // runs its own delete with the captured id.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                SupportSQLiteStatement statement = __preparedStmtOfRemove.acquire();
                String value = __uuidTypeConverter.fromUuid(id);
                // A null id binds NULL, which matches no row, so nothing is deleted.
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    __db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // Released even when the delete throws, so the shared statement can be
                    // acquired again by the next call.
                    __preparedStmtOfRemove.release(statement);
                }
                return null;
            }
        });
    }

    @Override
    public Completable removeByFreestyleId(final UUID freestyleRecipeId) {
        // The statement has no LIMIT, so every favorite with this freestyle recipe id is deleted,
        // not just one.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                SupportSQLiteStatement statement = __preparedStmtOfRemoveByFreestyleId.acquire();
                String value = __uuidTypeConverter.fromUuid(freestyleRecipeId);
                // A null freestyle id binds NULL, and since = never matches NULL no rows are
                // removed.
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    __db.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfRemoveByFreestyleId.release(statement);
                }
                return null;
            }
        });
    }
}
