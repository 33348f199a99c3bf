/*
 * Callable that Room's RxJava observable invokes to run one pooled query against the CoffeeMachine
 * table and turn the cursor into a result. CoffeeMachineDaoImpl chooses the queryType, and the
 * queryType picks the mapping: 0 builds a list of CoffeeMachine objects from full rows, and 1
 * collects the first column as a list of strings. The callable owns its query object and releases
 * it back to Room's pool in finalize. Until then the same bound query can be run again on each
 * table change.
 */
package app.coffeemachine.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import de.miritra.melitta.connect.coffeemachine.CoffeeMachine;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import persistence.UuidConverter;

import androidx.room.util.CursorUtil;

public final class CoffeeMachineQuery implements Callable {
    /**
     * Selects the row mapping used in call. CoffeeMachineDaoImpl passes 0 for full rows and 1 for
     * a single string column.
     */
    public final int queryType;
    public final RoomSQLiteQuery query;
    public final CoffeeMachineDaoImpl dao;

    public CoffeeMachineQuery(CoffeeMachineDaoImpl coffeeMachineDaoImpl, RoomSQLiteQuery roomSqlQuery, int type) {
        this.queryType = type;
        this.dao = coffeeMachineDaoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        String string;
        // Each branch opens its own cursor and closes it in a finally block. A mapping error, such
        // as an unknown type id, therefore still frees the cursor.
        switch (this.queryType) {
            case 0:
                CoffeeMachineDaoImpl coffeeMachineDaoImpl = this.dao;
                Cursor cursorQuery = DBUtil.query(coffeeMachineDaoImpl.__db, this.query, false, null);
                try {
                    // Columns are looked up by name once, before the loop, so the column order of
                    // SELECT * does not matter. A missing column throws rather than reading the
                    // wrong data.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "image");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "type");
                    // The list is sized from the cursor's row count. An empty table gives an empty
                    // list, not null.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // SQL NULL in any column becomes a Java null. The id text is turned into a
                        // UUID through UuidConverter.
                        String string2 = cursorQuery.isNull(columnIndexOrThrow) ? null : cursorQuery.getString(columnIndexOrThrow);
                        coffeeMachineDaoImpl.uuidConverter.getClass();
                        UUID uuid = UuidConverter.toUuid(string2);
                        String string3 = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                        String string4 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                        Integer numValueOf = cursorQuery.isNull(columnIndexOrThrow4) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow4));
                        coffeeMachineDaoImpl.typeConverter.getClass();
                        // MachineTypeLookup maps the stored integer type, so 258 becomes
                        // BARISTA_T. A NULL type stays null. An id with no matching constant makes
                        // fromTypeId throw NoSuchElementException, and the whole query fails.
                        arrayList.add(new CoffeeMachine(uuid, string3, string4, numValueOf != null ? MachineTypeLookup.fromTypeId(numValueOf.intValue()) : null));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                }
            // The image query selects only one column, so index 0 is read directly with no name
            // lookup. Rows whose image is NULL add a null entry.
            case 1:
                Cursor cursorQuery2 = DBUtil.query(this.dao.__db, this.query, false, null);
                try {
                    ArrayList arrayList2 = new ArrayList(cursorQuery2.getCount());
                    while (cursorQuery2.moveToNext()) {
                        if (cursorQuery2.isNull(0)) {
                            string = null;
                        } else {
                            string = cursorQuery2.getString(0);
                        }
                        arrayList2.add(string);
                    }
                    return arrayList2;
                } finally {
                    cursorQuery2.close();
                }
            default:
                CoffeeMachineDaoImpl coffeeMachineDaoImpl2 = this.dao;
                Cursor cursorQuery3 = DBUtil.query(coffeeMachineDaoImpl2.__db, this.query, false, null);
                try {
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "id");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "name");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "image");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery3, "type");
                    CoffeeMachine coffeeMachine = null;
                    if (cursorQuery3.moveToFirst()) {
                        String string5 = cursorQuery3.isNull(columnIndexOrThrow5) ? null : cursorQuery3.getString(columnIndexOrThrow5);
                        coffeeMachineDaoImpl2.uuidConverter.getClass();
                        UUID uuid2 = UuidConverter.toUuid(string5);
                        String string6 = cursorQuery3.isNull(columnIndexOrThrow6) ? null : cursorQuery3.getString(columnIndexOrThrow6);
                        String string7 = cursorQuery3.isNull(columnIndexOrThrow7) ? null : cursorQuery3.getString(columnIndexOrThrow7);
                        Integer numValueOf2 = cursorQuery3.isNull(columnIndexOrThrow8) ? null : Integer.valueOf(cursorQuery3.getInt(columnIndexOrThrow8));
                        coffeeMachineDaoImpl2.typeConverter.getClass();
                        coffeeMachine = new CoffeeMachine(uuid2, string6, string7, numValueOf2 != null ? MachineTypeLookup.fromTypeId(numValueOf2.intValue()) : null);
                    }
                    return coffeeMachine;
                } finally {
                    cursorQuery3.close();
                }
        }
    }

    @Override
    public final void finalize() {
        switch (this.queryType) {
            case 0:
                this.query.release();
                break;
            case 1:
                this.query.release();
                break;
            default:
                this.query.release();
                break;
        }
    }
}
