package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.RoomDatabase
import app.camera.CameraImageHelper
import app.sync.SyncRepositoryImpl
import dagger.Lazy
import de.miritra.melitta.connect.persistence.AppDatabase

/**
 * The app database's callback. When the database is created anew, nothing that was stored beside
 * it matches it any more: the next sync fetches every list again, and the recipe thumbnails of rows
 * that are gone are removed.
 */
internal class DatabaseCallback(
    private val context: Context,
    private val database: Lazy<AppDatabase>,
    private val syncRepository: Lazy<SyncRepositoryImpl>,
    private val cameraImageHelper: Lazy<CameraImageHelper>
) : RoomDatabase.Callback() {

    /**
     * Runs only when the database file is first created, not on every open, so both stores kept
     * beside it are reset to match the empty tables.
     */
    override fun onCreate(db: SupportSQLiteDatabase) {
        syncRepository.get().forgetLastSync()
        val images = cameraImageHelper.get()
        // listFiles() returns null when the folder is missing or unreadable; then nothing is
        // deleted.
        images.thumbDir.listFiles()?.forEach(images::deleteAndEvict)
    }
}
