/*
 * One insertion adapter class serves two tables, selected by kind. Kind 0 writes Tutorial rows,
 * and any other value writes TutorialStep rows. bind and createQuery switch on the same kind, so
 * the placeholders bound in one match the columns listed in the other. UUID fields are turned into
 * strings through the parent's uuidConverter, and a null from the converter or a null text field
 * is bound as SQL NULL.
 */
package app.tutorial.dao;

import de.miritra.melitta.connect.tutorial.Tutorial;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TutorialInsertAdapter extends EntityInsertionAdapter {
    public final int kind;

    public final TutorialDaoImpl parent;

    /**
     * kind is fixed at construction; an adapter built with 0 only accepts Tutorial objects, and
     * any other value only TutorialStep objects, because bind casts accordingly.
     */
    public TutorialInsertAdapter(TutorialDaoImpl parent, RoomDatabase database, int i) {
        super(database);
        this.kind = i;
        this.parent = parent;
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        String _tmp;
        switch (this.kind) {
            case 0: {
                Tutorial instance = (Tutorial) o;
                // The id goes through the converter first, and the null test applies to the
                // converted string, not to the UUID.
                _tmp = this.parent.uuidConverter.fromUuid(instance.id);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (instance.title == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, instance.title);
                }
                if (instance.description == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, instance.description);
                }
                if (instance.image == null) {
                    statement.bindNull(4);
                    // Each case returns directly, so the switch never falls through into the step
                    // binding.
                    return;
                } else {
                    statement.bindString(4, instance.image);
                    return;
                }
            }
            default: {
                // Six placeholders: id and tutorialId as converted UUID strings, then title,
                // description, image, and sort at index 6.
                TutorialStep step = (TutorialStep) o;
                _tmp = this.parent.uuidConverter.fromUuid(step.id);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                // The same converter handles the foreign key, so a step's tutorialId is stored in
                // the same text form as Tutorial ids.
                _tmp = this.parent.uuidConverter.fromUuid(step.tutorialId);
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (step.title == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, step.title);
                }
                if (step.description == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, step.description);
                }
                if (step.image == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, step.image);
                }
                // sort is bound with bindLong and no null branch, unlike the text columns.
                statement.bindLong(6, step.sort);
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        // The column lists here fix the placeholder indexes used in bind; adding a column means
        // changing both methods together.
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `Tutorial` (`id`,`title`,`description`,`image`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `TutorialStep` (`id`,`tutorialId`,`title`,`description`,`image`,`sort`) VALUES (?,?,?,?,?,?)";
        }
    }
}
