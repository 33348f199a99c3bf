package app.staticcontent.ui;

import app.recipes.DeleteStatementAdapter;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Writes and deletes run inside a database transaction so a failed batch leaves no partial change.
 */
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
        // Runs before the transaction is opened, so any check it makes happens first.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert((Iterable) staticContents);
            // Marks the transaction successful; if insert throws, this is skipped and the finally
            // ends it as rolled back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public final void clear() {
        database.assertNotSuspendingTransaction();
        DeleteStatementAdapter deleteStatementAdapter = deleteAdapter;
        // The statement is acquired outside the transaction and always released, even if the
        // delete fails.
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
        clear();
    }

}
