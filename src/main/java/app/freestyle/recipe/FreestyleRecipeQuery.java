/*
 * Maps query rows to FreestyleRecipe objects: the id column text becomes a UUID and the three
 * component blobs go through RecipeComponentConverter. The DAO supplies the database and the query
 * decides which rows are read. One instance may be called more than once, since the statement is
 * released only on finalization.
 */
package app.freestyle.recipe;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import mapper.RecipeComponentConverter;
import persistence.UuidConverter;

/**
 * Reads FreestyleRecipe rows: kind 0 gives the list of all rows the query selects, any other kind
 * the first row or null.
 */
public final class FreestyleRecipeQuery implements Callable<Object> {
    public final ServiceContactDao dao;
    public final RoomSQLiteQuery query;
    public final int kind;

    public FreestyleRecipeQuery(ServiceContactDao dao, RoomSQLiteQuery query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // Indexes are looked up by name once, before the loop; a missing column throws before
            // any row is read.
            int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int component1 = CursorUtil.getColumnIndexOrThrow(cursor, "component1");
            int component2 = CursorUtil.getColumnIndexOrThrow(cursor, "component2");
            int component3 = CursorUtil.getColumnIndexOrThrow(cursor, "component3");
            // Every row is mapped, even for the kinds that return only the first.
            List<FreestyleRecipe> recipes = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                recipes.add(new FreestyleRecipe(
                        UuidConverter.toUuid(cursor.getString(id)),
                        cursor.getString(name),
                        RecipeComponentConverter.toComponent(cursor.getBlob(component1)),
                        RecipeComponentConverter.toComponent(cursor.getBlob(component2)),
                        RecipeComponentConverter.toComponent(cursor.getBlob(component3))));
            }
            if (kind == 0) {
                return recipes;
            }
            return recipes.isEmpty() ? null : recipes.get(0);
        } finally {
            // Runs when a conversion throws too, so the cursor is closed on every path out of
            // call.
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
