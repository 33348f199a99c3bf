/*
 * Builds and maintains the app's SQLite schema for Room. createAllTables runs every statement in
 * SCHEMA and then records IDENTITY_HASH in Room's master table. dropAllTables removes each table
 * named in TABLES and then tells the database's callbacks. onCreate and onOpen only forward to
 * database; Room's open helper decides which of these hooks runs and when.
 */
package common

import androidx.room.RoomMasterTable
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import de.miritra.melitta.connect.persistence.AppDatabase_Impl

/**
 * Room's open-helper delegate for the app database: creates the schema of [version] and hands the
 * open, create and destructive-migration events on to [database] and its callbacks.
 */
class AppDatabaseOpenDelegate(version: Int, private val database: AppDatabase_Impl) : RoomOpenHelper.Delegate(version) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // The master-table row written after the schema holds IDENTITY_HASH, which Room's open
        // helper checks on later opens to tell whether the stored schema matches.
        SCHEMA.forEach { db.execSQL(it) }
        db.execSQL(RoomMasterTable.CREATE_QUERY)
        db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH))
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // TABLES names the same eight tables that SCHEMA creates, so a destructive migration
        // leaves none of them behind; the Favorite index goes with its table.
        TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
        database.callbacks().forEach { it.onDestructiveMigration(db) }
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        // Room runs this after createAllTables on a new file, so the callbacks see the full
        // schema.
        database.callbacks().forEach { it.onCreate(db) }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        database.onOpened(db)
    }

    companion object {
        const val IDENTITY_HASH = "melitta-schema-1"

        val TABLES = arrayOf(
            "CoffeeMachine", "CustomRecipe", "ExportContact", "FreestyleRecipe", "StaticContent",
            "Tutorial", "TutorialStep", "Favorite"
        )

        /**
         * IF NOT EXISTS lets these statements run, without failing, against a file that already
         * holds some of the tables.
         */
        private val SCHEMA = listOf(
            "CREATE TABLE IF NOT EXISTS `CoffeeMachine` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `type` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `CustomRecipe` (`directKeyId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `component1` BLOB NOT NULL, `component2` BLOB NOT NULL, `lastChange` INTEGER NOT NULL, PRIMARY KEY(`directKeyId`))",
            "CREATE TABLE IF NOT EXISTS `ExportContact` (`id` TEXT NOT NULL, `phone` TEXT NOT NULL, `description` TEXT NOT NULL, `country` TEXT NOT NULL, `flag` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `FreestyleRecipe` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `component1` BLOB NOT NULL, `component2` BLOB NOT NULL, `component3` BLOB NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `StaticContent` (`id` TEXT NOT NULL, `content` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Tutorial` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `TutorialStep` (`id` TEXT NOT NULL, `tutorialId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `image` TEXT NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `Favorite` (`id` TEXT NOT NULL, `baseRecipeId` INTEGER, `freestyleRecipeId` TEXT, PRIMARY KEY(`id`))",
            "CREATE UNIQUE INDEX IF NOT EXISTS `index_favorite_id` ON `Favorite` (`id`)"
        )
    }
}
