/*
 * Binds StaticContent rows to an insert-or-replace statement for the StaticContent table.
 * Placeholder 1 takes id and placeholder 2 takes content, in the column order of createQuery. A
 * null field is bound as SQL NULL rather than as text.
 */
package app.staticcontent.ui;

import de.miritra.melitta.connect.staticcontent.StaticContent;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StaticContentInsertAdapter extends EntityInsertionAdapter {
    public StaticContentInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        StaticContent value = (StaticContent) o;
        if (value.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, value.id);
        }
        if (value.content == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value.content);
        }
    }

    @Override
    public final String createQuery() {
        // OR REPLACE makes a conflicting insert overwrite the existing row instead of failing the
        // batch.
        return "INSERT OR REPLACE INTO `StaticContent` (`id`,`content`) VALUES (?,?)";
    }
}
