/*
 * Runs Room queries for TutorialDaoImpl and maps the cursor by kind. Kind 0 returns a list of
 * Tutorial, kind 1 one Tutorial or null, kind 2 a list of TutorialStep, and kind 3 or any other
 * value a list of first-column strings. Text UUID columns are turned back into UUID objects
 * through the dao's uuidConverter, the inverse of the insert adapter's conversion. Every kind
 * closes its cursor in finally. The query object lives as long as the callable and is released
 * only in finalize.
 */
package app.tutorial.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import de.miritra.melitta.connect.tutorial.Tutorial;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

public final class TutorialQueryCallable implements Callable {

    public final RoomSQLiteQuery query;
    public final TutorialDaoImpl dao;
    public final int kind;

    public TutorialQueryCallable(TutorialDaoImpl dao, RoomSQLiteQuery query, int i) {
        this.kind = i;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final void finalize() {
        // Every kind, including unknown ones, ends up at the single release call, so finalize
        // cleans up the same way whatever the kind.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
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
                // Each kind runs the query with the same arguments; only the mapping of the cursor
                // differs.
                query_result = DBUtil.query(dao.database, this.query, false, null);
                try {
                    ArrayList result;
                    String _tmp;
                    // Columns are looked up by name once, before the loop. getColumnIndexOrThrow
                    // throws if the query does not select a column with that name, so the SQL for
                    // kind 0 must return id, title, description and image.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query_result, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(query_result, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(query_result, "description");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(query_result, "image");

                    // Pre-sized to the row count; the loop still adds one Tutorial per row.
                    result = new ArrayList(query_result.getCount());
                    while (query_result.moveToNext()) {
                        UUID _tmpId;
                        String _tmpTitle;
                        String _tmpDescription;
                        String _tmpImage;

                        if (query_result.isNull(_cursorIndexOfId)) {
                            _tmp = null;
                        } else {
                            _tmp = query_result.getString(_cursorIndexOfId);
                        }

                        // A NULL id reaches the converter as null, so what ends up in the Tutorial
                        // depends on how toUuid treats null.
                        _tmpId = dao.uuidConverter.toUuid(_tmp);

                        if (query_result.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = query_result.getString(_cursorIndexOfTitle);
                        }

                        if (query_result.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = query_result.getString(_cursorIndexOfDescription);
                        }

                        if (query_result.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = query_result.getString(_cursorIndexOfImage);
                        }

                        // The argument order id, title, description, image must match the Tutorial
                        // constructor.
                        result.add(new Tutorial(_tmpId, _tmpTitle, _tmpDescription, _tmpImage));
                    }

                    return result;
                } finally {
                    // Closing in finally frees the cursor even when the converter or a constructor
                    // throws partway through the rows.
                    query_result.close();
                }
            case 1:
                query_result = DBUtil.query(dao.database, this.query, false, null);
                try {
                    Tutorial result;
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query_result, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(query_result, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(query_result, "description");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(query_result, "image");

                    // Only the first row is read; extra rows are ignored, and an empty result
                    // returns null instead of throwing.
                    if (query_result.moveToFirst()) {
                        String _tmp;
                        UUID _tmpId;
                        String _tmpTitle;
                        String _tmpDescription;
                        String _tmpImage;

                        if (query_result.isNull(_cursorIndexOfId)) {
                            _tmp = null;
                        } else {
                            _tmp = query_result.getString(_cursorIndexOfId);
                        }

                        // The same NULL-to-converter path as kind 0 applies to the single row.
                        _tmpId = dao.uuidConverter.toUuid(_tmp);

                        if (query_result.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = query_result.getString(_cursorIndexOfTitle);
                        }

                        if (query_result.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = query_result.getString(_cursorIndexOfDescription);
                        }

                        if (query_result.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = query_result.getString(_cursorIndexOfImage);
                        }

                        result = new Tutorial(_tmpId, _tmpTitle, _tmpDescription, _tmpImage);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    query_result.close();
                }
            case 2:
                // Kind 2 needs six named columns, so the query must select id, tutorialId, title,
                // description, image and sort.
                query_result = DBUtil.query(dao.database, this.query, false, null);
                try {
                    ArrayList _tmp;
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(query_result, "id");
                    int _cursorIndexOfTutorialId = CursorUtil.getColumnIndexOrThrow(query_result, "tutorialId");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(query_result, "title");
                    int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(query_result, "description");
                    int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(query_result, "image");
                    int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(query_result, "sort");

                    _tmp = new ArrayList(query_result.getCount());
                    while (query_result.moveToNext()) {
                        UUID _tmpId;
                        String _tmpTutorialId;
                        UUID _tmpTutorialId_1;
                        String _tmpTitle;
                        String _tmpDescription;
                        String _tmpImage;

                        // _tmpTutorialId first holds the step's own id string and is converted at
                        // once. It is then overwritten with the tutorialId column, so the
                        // conversion must happen before that reuse.
                        if (query_result.isNull(_cursorIndexOfId)) {
                            _tmpTutorialId = null;
                        } else {
                            _tmpTutorialId = query_result.getString(_cursorIndexOfId);
                        }

                        _tmpId = dao.uuidConverter.toUuid(_tmpTutorialId);

                        if (query_result.isNull(_cursorIndexOfTutorialId)) {
                            _tmpTutorialId = null;
                        } else {
                            _tmpTutorialId = query_result.getString(_cursorIndexOfTutorialId);
                        }

                        // The foreign key is converted with the same converter, matching how the
                        // insert adapter stored it.
                        _tmpTutorialId_1 = dao.uuidConverter.toUuid(_tmpTutorialId);

                        if (query_result.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = query_result.getString(_cursorIndexOfTitle);
                        }

                        if (query_result.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = query_result.getString(_cursorIndexOfDescription);
                        }

                        if (query_result.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = query_result.getString(_cursorIndexOfImage);
                        }

                        // sort is read with getInt at the end of the constructor call, with no
                        // isNull check, unlike the text columns.
                        _tmp.add(
                                new TutorialStep(
                                    _tmpId,
                                    _tmpTutorialId_1,
                                    _tmpTitle,
                                    _tmpDescription,
                                    _tmpImage,
                                    query_result.getInt(_cursorIndexOfSort)
                                )
                        );
                    }

                    return _tmp;
                } finally {
                    // The cursor is closed whether or not every row mapped.
                    query_result.close();
                }
            case 3:
                // Kind 3 reads column 0 by position, not by name, so the wanted value must be the
                // first column the query selects.
                query_result = DBUtil.query(dao.database, this.query, false, null);
                try {
                    ArrayList result;
                    result = new ArrayList(query_result.getCount());
                    while (query_result.moveToNext()) {
                        String _tmpId;

                        if (query_result.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = query_result.getString(0);
                        }

                        // NULL becomes a null entry: rows "a" and NULL give the list ["a", null].
                        result.add(_tmpId);
                    }
                    return result;
                } finally {
                    query_result.close();
                }
            default:
                // Any other kind repeats the kind 3 mapping, so an unexpected value still yields a
                // list of first-column strings.
                query_result = DBUtil.query(dao.database, this.query, false, null);
                try {
                    ArrayList result;
                    result = new ArrayList(query_result.getCount());
                    while (query_result.moveToNext()) {
                        String _tmpId;

                        if (query_result.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = query_result.getString(0);
                        }

                        result.add(_tmpId);
                    }
                    return result;
                } finally {
                    // Closed in finally, as in every other branch.
                    query_result.close();
                }
        }
    }
}
