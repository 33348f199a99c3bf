/*
 * Room data access for the StaticContent table. Writes run in explicit transactions: inserts go
 * through an insert-or-replace adapter, clear runs the statement from a DeleteStatementAdapter,
 * and remove compiles a DELETE with one placeholder per id. The two observe methods wrap a
 * ContentQueryCallable in an RxRoom observable that re-runs the query whenever the StaticContent
 * table changes.
 */
package app.staticcontent.ui;

import app.recipes.DeleteStatementAdapter;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Observable;

import java.util.List;

public final class ContentDaoImpl implements ContentDao {
    public final RoomDatabase database;
    public final DeleteStatementAdapter deleteAdapter;
    public final StaticContentInsertAdapter insertAdapter;

    public ContentDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new StaticContentInsertAdapter(database);
        this.deleteAdapter = new DeleteStatementAdapter(database, 3);
    }

    @Override
    public final void createOrUpdate(List staticContents) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The whole list is written in one transaction. If any row throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row of this
            // call.
            insertAdapter.insert((Iterable) staticContents);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void clear() {
        database.assertNotSuspendingTransaction();
        DeleteStatementAdapter deleteStatementAdapter = deleteAdapter;
        // The statement is borrowed from the adapter and handed back in the outer finally, even
        // when the delete or the transaction throws.
        SupportSQLiteStatement acquire = deleteStatementAdapter.acquire();
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            deleteStatementAdapter.release(acquire);
        }
    }

    @Override
    public final void clearResync() {
        // A resync clears the table exactly as clear does.
        clear();
    }

    /**
     * Static content rows are keyed by their string ids, which is what the server's diff names.
     */
    @Override
    public final void remove(List ids) {
        database.assertNotSuspendingTransaction();
        // For ids [a, b] the text becomes "DELETE FROM StaticContent WHERE id IN (?,?)", and a is
        // bound at index 1 and b at index 2.
        StringBuilder sql = new StringBuilder("DELETE FROM StaticContent WHERE id IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        SupportSQLiteStatement statement = database.compileStatement(sql.append(")").toString());
        for (int i = 0; i < ids.size(); i++) {
            // String.valueOf binds every id as text, so a non-string id is matched by its string
            // form.
            statement.bindString(i + 1, String.valueOf(ids.get(i)));
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final Observable<String> observeFetchContent(String id) {
        // The query is released only when the ContentQueryCallable holding it is finalized, not
        // when this method returns.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT content FROM StaticContent WHERE id = ?", 1);
        query.bindString(1, id);
        Observable<List<String>> contents = RxRoom.createObservable(database, new String[]{"StaticContent"},
                new ContentQueryCallable(this, query, 0));
        // Each list of contents is flattened, so every matching row is emitted on its own. A
        // change that leaves no row under id emits nothing.
        return contents.flatMapIterable(list -> list);
    }

    @Override
    public final Observable<Boolean> isContentAvailable(List<String> ids) {
        StringBuilder sql = new StringBuilder("SELECT COUNT(*) > 0 FROM StaticContent WHERE id IN (");
        StringUtil.appendPlaceholders(sql, ids.size());
        // The argument count equals ids.size(), matching the placeholders appended above.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.append(")").toString(), ids.size());
        for (int i = 0; i < ids.size(); i++) {
            query.bindString(i + 1, ids.get(i));
        }
        // Kind 1 makes the callable return the first column as a Boolean: COUNT(*) > 0 yields 1,
        // which maps to true.
        return RxRoom.createObservable(database, new String[]{"StaticContent"}, new ContentQueryCallable(this, query, 1));
    }
}
