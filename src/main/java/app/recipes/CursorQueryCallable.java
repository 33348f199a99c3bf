/*
 * Runs a bound RoomSQLiteQuery owned by a RecipeDao and maps the first result row to a
 * CustomRecipe, or to null when there is none. In RecipeDao, kind 0 serves the lookup by direct
 * key and kind 1 the lookup by key and type, but both branches run identical code. RecipeDao wraps
 * the callable with Maybe.fromCallable, so a null result reaches subscribers as an empty Maybe.
 * The query stays bound across calls and is released only in finalize, so call can run repeatedly.
 */
package app.recipes;

import android.database.Cursor;

import androidx.room.util.DBUtil;

import de.miritra.melitta.connect.bluetooth.RecipeComponent;
import de.miritra.melitta.connect.bluetooth.RecipeType;

import mapper.RecipeComponentConverter;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import java.util.concurrent.Callable;

/**
 * Callable implementation to process the result set of the executed cursor query.
 */
public final class CursorQueryCallable implements Callable {

  /**
   * The type of the operation the callable object should process.
   */
  public final int kind;

  /**
   * The associated dao instance.
   */
  public final RecipeDao owner;

  /**
   * The cursor query that will be executed.
   */
  public final RoomSQLiteQuery query;

  /**
   * Constructor that instantiates the callable with a given
   * database query object.
   */
  public CursorQueryCallable(RecipeDao owner, RoomSQLiteQuery query, int kind) {
    this.kind  = kind;
    this.owner = owner;
    this.query = query;
  }

  @Override
  public Object call()
  {
    Object ret;
    short  directKeyId;
    Number typeValue;
    RecipeType type;
    RecipeComponent firstComponent;
    byte[] blob;

    switch (kind)
    {
      case 0: {
        final RoomDatabase database = owner.database;
        // No cancellation signal is passed. The finally below closes the cursor even when a column
        // lookup throws.
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          // Each lookup throws if its column is missing, so a renamed column fails here instead of
          // reading a wrong index.
          final int directKeyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "directKeyId");
          final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          final int component1Index = CursorUtil.getColumnIndexOrThrow(cursor, "component1");
          final int component2Index = CursorUtil.getColumnIndexOrThrow(cursor, "component2");
          final int lastChangeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChange");

          // Only the first row is read; any further rows are ignored.
          if (cursor.moveToFirst()) {
            directKeyId = cursor.getShort(directKeyIdIndex);
            if (!cursor.isNull(typeIndex)) {
              // The column is read as a short and narrowed to a byte, so a stored 300 becomes 44
              // before the RecipeType lookup. A NULL column leaves type null.
              typeValue = (byte) cursor.getShort(typeIndex);
            } else {
              typeValue = null;
            }
            if (typeValue != null) {
              type = RecipeType.Companion.fromValue(typeValue.byteValue());
            } else {
              type = null;
            }
            byte[] firstBlob = null;
            if (!cursor.isNull(component1Index)) {
              firstBlob = cursor.getBlob(component1Index);
            }
            // A NULL blob column reaches the converter as null.
            firstComponent = RecipeComponentConverter.toComponent(firstBlob);
            if (!cursor.isNull(component2Index)) {
              blob = cursor.getBlob(component2Index);
            } else {
              blob = null;
            }
            ret  = RecipeComponentConverter.toComponent(blob);
            // lastChange is read with getLong and has no NULL check.
            ret = new CustomRecipe(directKeyId, type, firstComponent, (RecipeComponent) ret, cursor.getLong(lastChangeIndex));
          } else {
            ret = null;
          }
        } finally {
          cursor.close();
        }
        break;
      }
      // Same mapping as kind 0; only the bound query differs.
      default: {
        final RoomDatabase database = owner.database;
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          final int directKeyIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "directKeyId");
          final int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          final int component1Index = CursorUtil.getColumnIndexOrThrow(cursor, "component1");
          final int component2Index = CursorUtil.getColumnIndexOrThrow(cursor, "component2");
          final int lastChangeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastChange");

          if (cursor.moveToFirst()) {
            directKeyId = cursor.getShort(directKeyIdIndex);
            if (!cursor.isNull(typeIndex)) {
              typeValue = (byte) cursor.getShort(typeIndex);
            } else {
              typeValue = null;
            }
            if (typeValue != null) {
              type = RecipeType.Companion.fromValue(typeValue.byteValue());
            } else {
              type = null;
            }
            byte[] firstBlob = null;
            if (!cursor.isNull(component1Index)) {
              firstBlob = cursor.getBlob(component1Index);
            }
            firstComponent = RecipeComponentConverter.toComponent(firstBlob);
            if (!cursor.isNull(component2Index)) {
              blob = cursor.getBlob(component2Index);
            } else {
              blob = null;
            }
            ret  = RecipeComponentConverter.toComponent(blob);
            ret = new CustomRecipe(directKeyId, type, firstComponent, (RecipeComponent) ret, cursor.getLong(lastChangeIndex));
          } else {
            ret = null;
          }
        } finally {
          cursor.close();
        }
      }
    }
    return ret;
  }

  @Override
  public final void finalize() {
    switch (this.kind) {
      case 0:
        // Returns the query to Room's shared pool; both kinds do the same.
        query.release();
        return;
      default:
        this.query.release();
        return;
    }
  }
}
