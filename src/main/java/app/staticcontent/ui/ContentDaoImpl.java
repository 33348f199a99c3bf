package app.staticcontent.ui;

import app.recipes.DeleteStatementAdapter;

import q0.m_2;
import t0.e_2;

import java.util.List;

/**
 * Writes and deletes run inside a database transaction so a failed batch leaves no partial change.
 */
public final class ContentDaoImpl implements ContentDao {
    public final m_2 database;
    public final DeleteStatementAdapter deleteAdapter;
    public final StaticContentInsertAdapter insertAdapter;

    public ContentDaoImpl(m_2 database) {
        this.database = database;
        this.insertAdapter = new StaticContentInsertAdapter(database);
        this.deleteAdapter = new DeleteStatementAdapter(database, 3);
    }

    @Override
    public final void createOrUpdate(List staticContents) {
        // Runs before the transaction is opened, so any check it makes happens first.
        database.b();
        database.c();
        try {
            insertAdapter.insert((Iterable) staticContents);
            // Marks the transaction successful; if insert throws, this is skipped and the finally
            // ends it as rolled back.
            database.m();
        } finally {
            database.k();
        }
    }

    @Override
    public final void clear() {
        database.b();
        DeleteStatementAdapter deleteStatementAdapter = deleteAdapter;
        // The statement is acquired outside the transaction and always released, even if the
        // delete fails.
        e_2 acquire = deleteStatementAdapter.acquire();
        try {
            this.database.c();
            try {
                acquire.p();
                this.database.m();
            } finally {
                this.database.k();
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
