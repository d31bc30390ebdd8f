/*
 * Upgrades the schema from 65 to 66 by adding four rating columns to mt_series: averageRating as
 * REAL and the other three as INTEGER, each with the defaultNullSql suffix. The four statements
 * touch only mt_series and do not depend on each other, so their order is free.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object SeriesRatingMigration65To66 {
    val migration = object : Migration(65, 66) {
        // SQLite refuses to add a column whose name already exists. Running this on an mt_series
        // that already has any of these columns throws, and the step fails.
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add averageRating column (REAL type)
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_series",
                    columnName = "averageRating",
                    type = ColumnType.REAL.type
                ) + defaultNullSql()
            )

            // Add totalRatings column (INTEGER type)
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_series",
                    columnName = "totalRatings",
                    type = ColumnType.INTEGER.type
                ) + defaultNullSql()
            )

            // Add ratingByUser column (INTEGER type)
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_series",
                    columnName = "ratingByUser",
                    type = ColumnType.INTEGER.type
                ) + defaultNullSql()
            )

            // Add isRatingEnabled column (INTEGER type)
            db.execSQL(
                alterTableAddColumn(
                    tableName = "mt_series",
                    columnName = "isRatingEnabled",
                    type = ColumnType.INTEGER.type
                ) + defaultNullSql()
            )

        }
    }
}
