/*
 * Measures how long a migration took and reports it as a dev_log analytics event that carries the
 * migration's start version. Any exception while timing or logging is caught and logged, so
 * reporting never interrupts the migration.
 */
package app.database.migrations

import androidx.room.migration.Migration
import app.analytics2.Analytics
import app.analytics2.AnalyticsEvent
import app.util.CalendarHelper
import com.fullstory.instrumentation.InstrumentInjector

/**
 * Log the migration time
 * @param timeStart Start time of the operation
 */
fun logMigrationTime(migration: Migration, timeStart: Long) {
    try {
        val timeEnd = CalendarHelper.currentTimeMillis()
        // The difference is meaningful only if timeStart was read from the same clock,
        // CalendarHelper.currentTimeMillis. For example, a start of 1000 and an end of 1250 report
        // "250".
        val diff = timeEnd - timeStart

        Analytics.logEvent(
            AnalyticsEvent(
                "dev_log", mapOf(
                    "intent" to "db_migration",
                    "start_version" to migration.startVersion.toString(),
                    "migration_time" to diff.toString()
                )
            )
        )
    } catch (e: Exception) {
        InstrumentInjector.log_e("analytics", "", e)
    }
}
