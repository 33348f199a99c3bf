package app.db.mapper

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.settings.AppSettingsRepository

/**
 * Migrates the app database past version 1: the synced machine data is fetched again in full.
 */
class SettingsMigration(private val appSettingsRepository: AppSettingsRepository) : Migration(1, 2) {

    /**
     * No schema change is made; only the full-sync flag is set, so the next sync fetches
     * everything again.
     */
    override fun migrate(db: SupportSQLiteDatabase) {
        appSettingsRepository.setForceFullSync(true)
    }
}
