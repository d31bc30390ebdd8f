/*
 * Upgrades 79 to 80 by adding an external_dir_path TEXT column to the download table, using the
 * alterTableAddColumn statement followed by the text from defaultNullSql().
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.migrations.ColumnType.TEXT

val migration79To80
    get() = MIGRATION_79_80

private val MIGRATION_79_80 = object : Migration(79, 80) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // External dir path added to the download table
        val tableName = "download"
        val columnName = "external_dir_path"
        val columnType = TEXT.type
        database.execSQL(
            "${alterTableAddColumn(tableName, columnName, columnType)}" + defaultNullSql()
        )
    }
}
