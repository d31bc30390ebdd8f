/*
 * Schema step 56 to 57 that adds the dashboardPageSettings TEXT column to learner_profile,
 * followed by the SQL suffix built by defaultEmptyNotNullSql.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val dashboardSettingsMigration = object : Migration(56, 57) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            alterTableAddColumn("learner_profile", "dashboardPageSettings", ColumnType.TEXT.type)
                + defaultEmptyNotNullSql()
        )
    }
}
