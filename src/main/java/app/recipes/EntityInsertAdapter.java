/*
 * Binds one entity to a Room INSERT OR REPLACE statement, choosing the table and column layout by
 * kind: 0 for CustomRecipe, 1 for FreestyleRecipe and any other value for CoffeeMachine. Room
 * calls createQuery to get the SQL and then calls bind for each entity, so the bind indices in
 * each case must follow the column order of the matching query. Every nullable value, including
 * components and UUIDs, is written as SQL NULL when absent. Because the statements use OR REPLACE,
 * inserting a row whose key conflicts with an existing row replaces that row instead of failing.
 */
package app.recipes;

import persistence.UuidConverter;

import app.coffeemachine.data.MachineType;

import de.miritra.melitta.connect.bluetooth.RecipeComponent;
import de.miritra.melitta.connect.bluetooth.RecipeType;
import de.miritra.melitta.connect.coffeemachine.CoffeeMachine;

import app.freestyle.recipe.FreestyleRecipe;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * This adapter handles the SQL processing of the insert statement
 * for the specified entity class.
 */
public final class EntityInsertAdapter extends EntityInsertionAdapter {

    /**
     * The type of the operation the adapter object should process.
     */
    public final int kind;

    /**
     * The object instance the adapter can handle.
     */
    public final Object owner;

    /**
     * Constructor method that instantiates the insert statement adapter.<br>
     *
     * @param owner The object instance the adapter can handle.
     * @param database Reference to the database object that holds
     *                 the corresponding database table.
     * @param kind The type of the operation the adapter object should process.
     */
    public EntityInsertAdapter(Object owner, RoomDatabase database, int kind) {
        // Room caches the compiled statement, so createQuery must return the same SQL for a given
        // kind every time.
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value)  {
        // The value is cast by kind without a check, so a mismatched entity throws
        // ClassCastException.
        switch (this.kind) {
            case 0: {
                final CustomRecipe ent = (CustomRecipe) value;
                statement.bindLong(1, ent.getDirectKeyId());
                RecipeType type = ent.getType();
                // A missing type and a type without a value both bind NULL. A byte is
                // sign-extended to long, so -1 binds as -1.
                Byte typeValue = type != null ? type.getValue() : null;
                if (typeValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, typeValue.byteValue());
                }
                final RecipeComponent firstComponent = ent.getComponent1();
                // Components are stored as their toByteArray blobs, which CursorQueryCallable
                // turns back into components with RecipeComponentConverter.
                final byte[] firstBytes = firstComponent != null ? firstComponent.toByteArray() : null;
                if (firstBytes == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, firstBytes);
                }
                final RecipeComponent secondComponent = ent.getComponent2();
                byte[] secondBytes = null;
                if (secondComponent != null) {
                    secondBytes = secondComponent.toByteArray();
                }
                if (secondBytes == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, secondBytes);
                }
                // lastChange is always bound as a long, never as NULL.
                statement.bindLong(5, ent.getLastChange());
                return;
            }
            case 1: {
                final FreestyleRecipe entity = (FreestyleRecipe) value;
                // The UUID is stored as text from UuidConverter; a null result binds NULL at index
                // 1.
                final String id = UuidConverter.fromUuid(entity.getId());
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }

                final String name = entity.getName();
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }

                final RecipeComponent component = entity.getComponent1();
                final byte[] firstBytes = component != null ? component.toByteArray() : null;
                if (firstBytes == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindBlob(3, firstBytes);
                }

                final RecipeComponent secondComponent = entity.getComponent2();
                final byte[] secondBytes = secondComponent != null ? secondComponent.toByteArray() : null;
                if (secondBytes == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindBlob(4, secondBytes);
                }

                // The third component takes index 5, the last of the five FreestyleRecipe columns.
                final RecipeComponent thirdComponent = entity.getComponent3();
                byte[] thirdBytes = null;
                if (thirdComponent != null) {
                    thirdBytes = thirdComponent.toByteArray();
                }
                if (thirdBytes == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, thirdBytes);
                }
                return;
            }
            // Any kind other than 0 or 1 binds a CoffeeMachine into four columns.
            default: {
                final CoffeeMachine machine = (CoffeeMachine) value;
                final String id = UuidConverter.fromUuid(machine.getId());
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                final String name = machine.getName();
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                final String image = machine.getImage();
                if (image == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, image);
                }
                final MachineType machineType = machine.getType();
                // Only the type's id is stored; a null type or null id binds NULL.
                final Integer typeId = machineType != null ? machineType.getTypeId() : null;
                if (typeId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, typeId.intValue());
                }
                return;
            }
        }
    }

    @Override
    public String createQuery() {
        // Must stay in step with bind: each query's placeholder count equals the columns bound for
        // its kind, which is five, five and four.
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `CustomRecipe` (`directKeyId`,`type`,`component1`,`component2`,`lastChange`) VALUES (?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `FreestyleRecipe` (`id`,`name`,`component1`,`component2`,`component3`) VALUES (?,?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `CoffeeMachine` (`id`,`name`,`image`,`type`) VALUES (?,?,?,?)";

        }
    }

}
