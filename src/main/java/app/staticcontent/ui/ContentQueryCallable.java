/*
 * Runs a Room query for ContentDaoImpl. Kind 0 collects the first column of every row as strings.
 * Any other kind reads the first row's first column as an int and turns it into a Boolean. The
 * query stays with the callable and is returned to Room in finalize, so repeated runs by an
 * observable reuse the same bound query.
 */
package app.staticcontent.ui;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ContentQueryCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final ContentDaoImpl dao;
    public final int kind;

    public ContentQueryCallable(ContentDaoImpl dao, RoomSQLiteQuery query, int i) {
        this.kind = i;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Both branches release the query; the kind does not change cleanup.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }

    @Override
    public final Object call() {
        Cursor query_result;
        switch (this.kind) {
            case 0:
                query_result = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    ArrayList arrayList = new ArrayList(query_result.getCount());
                    while (query_result.moveToNext()) {
                        // A NULL content is kept as a null entry, so the list size always equals
                        // the row count.
                        arrayList.add(query_result.isNull(0) ? null : query_result.getString(0));
                    }
                    return arrayList;
                } finally {
                    query_result.close();
                }
            default:
                query_result = DBUtil.query(this.dao.database, this.query, false, null);
                try {
                    Boolean boolean_result = null;
                    // No row, or a NULL value, leaves the result null. Otherwise any nonzero value
                    // gives true: 1 gives true, and 0 gives false.
                    if (query_result.moveToFirst()) {
                        Integer valueOf;
                        if (query_result.isNull(0)) {
                            valueOf = null;
                        } else {
                            valueOf = query_result.getInt(0);
                        }
                        if (valueOf != null) {
                            boolean_result = valueOf.intValue() != 0;
                        }
                    }
                    return boolean_result;
                } finally {
                    // The cursor is closed in finally, even if reading throws.
                    query_result.close();
                }
        }
    }
}
