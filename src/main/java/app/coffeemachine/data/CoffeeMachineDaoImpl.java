/*
 * Room-backed store for CoffeeMachine rows. Writes and deletes run synchronously, each inside its
 * own database transaction. Reads return RxJava Observables that query the CoffeeMachine table
 * again when it changes. All three read methods share one helper, which wraps a pooled
 * RoomSQLiteQuery in a CoffeeMachineQuery callable. The integer queryType passed with it decides
 * how cursor rows are mapped: 0 gives full CoffeeMachine objects and 1 gives one string column.
 */
package app.coffeemachine.data;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.miritra.melitta.connect.coffeemachine.CoffeeMachine;

import fragments.MachineTypeConverter;

import io.reactivex.Observable;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import persistence.UuidConverter;

import app.recipes.DeleteStatementAdapter;
import app.recipes.EntityInsertAdapter;

public final class CoffeeMachineDaoImpl implements CoffeeMachineDao {
    public final RoomDatabase __db;
    public final DeleteStatementAdapter clearStatement;
    public final EntityInsertAdapter insertAdapter;
    public final UuidConverter uuidConverter = new UuidConverter();
    public final MachineTypeConverter typeConverter = new MachineTypeConverter();

    public CoffeeMachineDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.insertAdapter = new EntityInsertAdapter(this, roomDatabase, 2);
        this.clearStatement = new DeleteStatementAdapter(roomDatabase, 6);
    }

    @Override
    public final void clear() {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        DeleteStatementAdapter deleteStatementAdapter = this.clearStatement;
        SupportSQLiteStatement sqliteStatementAcquire = deleteStatementAdapter.acquire();
        try {
            roomDatabase.beginTransaction();
            try {
                sqliteStatementAcquire.executeUpdateDelete();
                // The transaction is marked successful only after the delete returns. If it
                // throws, endTransaction rolls the delete back.
                roomDatabase.setTransactionSuccessful();
            } finally {
                roomDatabase.endTransaction();
            }
        } finally {
            deleteStatementAdapter.release(sqliteStatementAcquire);
        }
    }

    @Override
    public final void clearResync() {
        clear();
    }

    @Override
    public final void createOrUpdate(List list) {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        roomDatabase.beginTransaction();
        try {
            this.insertAdapter.insert(list);
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final void remove(List list) {
        RoomDatabase roomDatabase = this.__db;
        roomDatabase.assertNotSuspendingTransaction();
        StringBuilder sbM = new StringBuilder();
        sbM.append("DELETE FROM CoffeeMachine WHERE id IN (");
        StringUtil.appendPlaceholders(sbM, list.size());
        sbM.append(")");
        SupportSQLiteStatement sqliteStatementCompileStatement = roomDatabase.compileStatement(sbM.toString());
        Iterator it = list.iterator();
        // SQLite bind indexes start at 1. They follow the iteration order of the list, so each id
        // lands on its own placeholder.
        int i = 1;
        while (it.hasNext()) {
            UUID uuid = (UUID) it.next();
            this.uuidConverter.getClass();
            String strFromUuid = UuidConverter.fromUuid(uuid);
            // A UUID that converts to null is bound as SQL NULL. NULL never compares equal inside
            // IN, so that entry matches no row.
            if (strFromUuid == null) {
                sqliteStatementCompileStatement.bindNull(i);
            } else {
                sqliteStatementCompileStatement.bindString(i, strFromUuid);
            }
            i++;
        }
        // Only the execution runs in the transaction. Compiling and binding the statement happen
        // before it begins.
        roomDatabase.beginTransaction();
        try {
            sqliteStatementCompileStatement.executeUpdateDelete();
            roomDatabase.setTransactionSuccessful();
        } finally {
            roomDatabase.endTransaction();
        }
    }

    @Override
    public final Observable<List<CoffeeMachine>> getAll() {
        // queryType 0 maps each full row to a CoffeeMachine.
        return observe(RoomSQLiteQuery.acquire("SELECT * FROM CoffeeMachine", 0), 0);
    }

    @Override
    public final Observable<List<String>> getImageUrls() {
        // queryType 1 reads the single selected column as strings. Rows without an image add null
        // entries.
        return observe(RoomSQLiteQuery.acquire("SELECT image FROM CoffeeMachine", 0), 1);
    }

    @Override
    public final Observable<List<CoffeeMachine>> getByType(MachineType type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM CoffeeMachine WHERE type = ?", 1);
        // Binds the enum's stored integer id. For example, BARISTA_TS binds 259.
        query.bindLong(1, type.getTypeId());
        return observe(query, 0);
    }

    /** Runs the query of the given CoffeeMachineQuery type again whenever the table changes. */
    @SuppressWarnings("unchecked")
    private <T> Observable<T> observe(RoomSQLiteQuery query, int queryType) {
        return RxRoom.createObservable(__db, new String[]{"CoffeeMachine"}, new CoffeeMachineQuery(this, query, queryType));
    }
}
