package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration78To79
    get() = MIGRATION_78_79

private val MIGRATION_78_79 = object : Migration(78, 79) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite cannot change a primary key in place, so the table is rebuilt under a temporary
        // name. Two old rows with the same searchQuery make the copy fail and abort the migration.
        val oldTableName = "mt_recent_search"
        val newTableName = "mt_recent_search_new"

        // create a new table with searchQuery as the primary key
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $newTableName (" +
                    "searchQuery TEXT NOT NULL, " +
                    "timestamp INTEGER NOT NULL, " +
                    "PRIMARY KEY(searchQuery))"
        )

        // copy the data from the old table to the new table
        database.execSQL(
            "INSERT INTO $newTableName (searchQuery,timestamp) SELECT searchQuery,timestamp FROM $oldTableName"
        )

        // drop the old table
        database.execSQL("DROP TABLE $oldTableName")

        // rename the new table to the old table name
        database.execSQL("ALTER TABLE $newTableName RENAME TO $oldTableName")
    }
}
