package app.recipes;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * This adapter handles the SQL processing of the DELETE statement for the
 * specified entity class.
 */
public final class DeleteStatementAdapter extends SharedSQLiteStatement {

    /**
     * The type of the operation the adapter object should process.
     */
    public final int kind;
    /**
     * Constructor method that instantiates the delete statement adapter.<br>
     *
     * @param database Reference to the database object that holds
     *                 the corresponding database table.
     * @param kind The type of the operation the adapter object should process.
     */
    public DeleteStatementAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        // Only kind 1 takes a parameter, the recipe id at index 1; every other kind clears its
        // whole table, and an unknown kind clears CoffeeMachine.
        switch (this.kind) {
            case 0:
                return "DELETE FROM CustomRecipe";
            case 1:
                return "DELETE FROM FreestyleRecipe WHERE id = ?";
            case 2:
                return "DELETE FROM FreestyleRecipe";
            case 3:
                return "DELETE FROM StaticContent";
            case 4:
                return "DELETE FROM Tutorial";
            case 5:
                return "DELETE FROM TutorialStep";
            default:
                return "DELETE FROM CoffeeMachine";
        }
    }

}
