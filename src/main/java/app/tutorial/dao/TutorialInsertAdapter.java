package app.tutorial.dao;

import de.miritra.melitta.connect.tutorial.Tutorial;

import q0.d_2;
import q0.m_2;
import t0.e_2;

/**
 * kind 0 writes Tutorial rows and any other kind writes TutorialStep rows; bind and createQuery
 * must agree on the kind.
 */
public final class TutorialInsertAdapter extends d_2 {
    public final int kind;

    public final TutorialDaoImpl parent;

    public TutorialInsertAdapter(TutorialDaoImpl parent, m_2 database, int i) {
        super(database);
        this.kind = i;
        this.parent = parent;
    }

    @Override
    public final void bind(e_2 statement, Object o) {
        String _tmp;
        switch (this.kind) {
            case 0: {
                Tutorial instance = (Tutorial) o;
                // UUIDs are stored as text; a null result from the converter is bound as NULL.
                _tmp = this.parent.uuidConverter.fromUuid(instance.id);
                if (_tmp == null) {
                    statement.s(1);
                } else {
                    statement.k(1, _tmp);
                }
                if (instance.title == null) {
                    statement.s(2);
                } else {
                    statement.k(2, instance.title);
                }
                if (instance.description == null) {
                    statement.s(3);
                } else {
                    statement.k(3, instance.description);
                }
                if (instance.image == null) {
                    statement.s(4);
                    return;
                } else {
                    statement.k(4, instance.image);
                    return;
                }
            }
            default: {
                TutorialStep step = (TutorialStep) o;
                _tmp = this.parent.uuidConverter.fromUuid(step.stepId);
                if (_tmp == null) {
                    statement.s(1);
                } else {
                    statement.k(1, _tmp);
                }
                _tmp = this.parent.uuidConverter.fromUuid(step.tutorialId);
                if (_tmp == null) {
                    statement.s(2);
                } else {
                    statement.k(2, _tmp);
                }
                if (step.title == null) {
                    statement.s(3);
                } else {
                    statement.k(3, step.title);
                }
                if (step.description == null) {
                    statement.s(4);
                } else {
                    statement.k(4, step.description);
                }
                if (step.image == null) {
                    statement.s(5);
                } else {
                    statement.k(5, step.image);
                }
                // sort is a primitive, so it is always bound and never NULL.
                statement.J(6, step.sort);
                return;
            }
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `Tutorial` (`id`,`title`,`description`,`image`) VALUES (?,?,?,?)";
            default:
                // The column order must match the bind indexes 1 to 6 above.
                return "INSERT OR REPLACE INTO `TutorialStep` (`id`,`tutorialId`,`title`,`description`,`image`,`sort`) VALUES (?,?,?,?,?,?)";
        }
    }
}
