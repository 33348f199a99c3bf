package app.staticcontent.ui;

import de.miritra.melitta.connect.staticcontent.StaticContent;

import q0.d_2;
import q0.m_2;
import t0.e_2;

/**
 * Binds one StaticContent row per insert, so a row with an existing id replaces the old one.
 */
public final class StaticContentInsertAdapter extends d_2 {
    public StaticContentInsertAdapter(m_2 database) {
        super(database);
    }

    @Override
    public final void bind(e_2 statement, Object o) {
        StaticContent value = (StaticContent) o;
        // A null field is bound as SQL NULL, not as an empty string.
        if (value.id == null) {
            statement.s(1);
        } else {
            statement.k(1, value.id);
        }
        if (value.content == null) {
            statement.s(2);
        } else {
            statement.k(2, value.content);
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `StaticContent` (`id`,`content`) VALUES (?,?)";
    }
}
