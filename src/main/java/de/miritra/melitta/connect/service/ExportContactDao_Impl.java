/*
 * Implements ExportContactDao on Room's SQLite layer for the ExportContact table, storing UUID ids
 * as strings through UuidConverter. The constructor prepares an INSERT OR REPLACE adapter and a
 * shared delete-all statement that later calls reuse. Writes run at once on the calling thread,
 * each inside its own transaction. selectAll and selectAllFlags return Observables that Room runs
 * again whenever the ExportContact table changes. clearResync and getPersonal have no body here
 * and are handed to the interface's DefaultImpls helper, with this DAO passed along.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import persistence.UuidConverter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class ExportContactDao_Impl implements ExportContactDao {
    /**
     * One converter instance serves every bind and every read in this DAO, turning ids into column
     * strings and back.
     */
    private final UuidConverter __uuidTypeConverter = new UuidConverter();
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<ExportContact> __insertionAdapterOfExportContact;
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public ExportContactDao_Impl(RoomDatabase database) {
        __db = database;
        // Binds one entity per inserted row. Positions 1 to 5 must follow the column order in
        // createQuery, and any null field, including a null converted id, is bound as SQL NULL
        // rather than as a string.
        __insertionAdapterOfExportContact = new EntityInsertionAdapter<ExportContact>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ExportContact contact) {
                UUID id = contact.getId();
                String idValue = __uuidTypeConverter.fromUuid(id);
                if (idValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, idValue);
                }
                if (contact.getPhone() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, contact.getPhone());
                }
                if (contact.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contact.getDescription());
                }
                if (contact.getCountry() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, contact.getCountry());
                }
                if (contact.getFlag() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contact.getFlag());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means that a uniqueness conflict replaces the stored row instead of
                // failing the insert, which lets createOrUpdate act as both insert and update.
                return "INSERT OR REPLACE INTO `ExportContact` (`id`,`phone`,`description`,`country`,`flag`) VALUES (?,?,?,?,?)";
            }
        };
        // Compiled once and reused. acquire hands the statement out and release must give it back,
        // which clear does in a finally block.
        __preparedStmtOfClear = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ExportContact";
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
        // Room's guard that rejects a call made from inside a suspending transaction before any
        // work starts.
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfClear.acquire();
        try {
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                // endTransaction commits only if this line was reached. An exception from the
                // delete skips it, so the transaction rolls back.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfClear.release(statement);
        }
    }

    @Override
    public void clearResync() {
        // The body lives in the interface's DefaultImpls helper, which this only forwards to with
        // itself as the argument.
        ExportContactDao.DefaultImpls.clearResync(this);
    }

    @Override
    public void createOrUpdate(List<ExportContact> contacts) {
        __db.assertNotSuspendingTransaction();
        // All contacts go in one transaction. A failure on any row rolls back the rows already
        // written, so the list is stored whole or not at all.
        __db.beginTransaction();
        try {
            __insertionAdapterOfExportContact.insert(contacts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public boolean getPersonal() {
        return ExportContactDao.DefaultImpls.getPersonal(this);
    }

    @Override
    public void remove(List<UUID> ids) {
        __db.assertNotSuspendingTransaction();
        // The IN list is built on each call to match the id count. For three ids the SQL becomes
        // DELETE FROM ExportContact WHERE id IN (?,?,?), so this statement is compiled fresh
        // rather than shared.
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM ExportContact WHERE id IN (");
        // one placeholder per id
        StringUtil.appendPlaceholders(builder, ids.size());
        String sql = builder.append(")").toString();
        SupportSQLiteStatement statement = __db.compileStatement(sql);
        // SQLite bind positions start at 1, and the ids are bound in iteration order so that each
        // one fills its own placeholder.
        int index = 1;
        for (UUID uuid : ids) {
            String value = __uuidTypeConverter.fromUuid(uuid);
            if (value == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, value);
            }
            index++;
        }
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Observable<List<ExportContact>> selectAll() {
        // The query takes no arguments and is held for the life of the Observable. ORDER BY
        // country sets the order of every emitted list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ExportContact ORDER BY country", 0);
        // Room watches the ExportContact table and calls this callable again after each change,
        // emitting a fresh list every time.
        return RxRoom.createObservable(__db, new String[]{"ExportContact"}, new Callable<List<ExportContact>>() {
            @Override
            public List<ExportContact> call() {
                Cursor cursor = DBUtil.query(__db, _statement, false, null);
                ArrayList<ExportContact> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int phoneIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int countryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "country");
                    int flagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "flag");
                    // Sized to the row count. An empty table yields an empty list, not null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String idValue = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        UUID uuid = __uuidTypeConverter.toUuid(idValue);
                        String phone = cursor.isNull(phoneIndex) ? null : cursor.getString(phoneIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String country = cursor.isNull(countryIndex) ? null : cursor.getString(countryIndex);
                        String flag = cursor.isNull(flagIndex) ? null : cursor.getString(flagIndex);
                        list.add(new ExportContact(uuid, phone, description, country, flag));
                    }
                } finally {
                    // The cursor is closed even when a column lookup throws, for example because a
                    // column is missing.
                    cursor.close();
                }
                return list;
            }

            // The pooled query is released only when the callable is garbage collected, because
            // every re-run reuses the same query object.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Observable<List<String>> selectAllFlags() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT flag FROM ExportContact", 0);
        return RxRoom.createObservable(__db, new String[]{"ExportContact"}, new Callable<List<String>>() {
            @Override
            public List<String> call() {
                Cursor cursor = DBUtil.query(__db, _statement, false, null);
                ArrayList<String> list;
                try {
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only the flag column is selected, hence index 0. There is no DISTINCT,
                        // so duplicate flags are kept (one entry per row) and rows with a null
                        // flag add null.
                        list.add(cursor.isNull(0) ? null : cursor.getString(0));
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
}
