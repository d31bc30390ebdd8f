/*
 * Upgrades 54 to 55. learner_profile gains a NOT NULL managerFields column that defaults to '[]'.
 * The featured tag table is dropped and rebuilt with a displayOrder column and a key on (id,
 * categoryId), and an index on categoryId is added. mt_featured_category gains a TEXT sortingOrder
 * column through alterTableAddColumn.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.migrations.ColumnType.TEXT

val migration54To55
    get() = MIGRATION_54_55

private val MIGRATION_54_55 = object : Migration(54, 55) {
    // Dropping the tag table discards its rows. The composite key lets the same tag id appear
    // under several categories, and the index supports lookups by categoryId.
    override fun migrate(database: SupportSQLiteDatabase) {
        // Adding `managerFields` column
        val tableName = "learner_profile"
        val columnName = "managerFields"
        database.execSQL("ALTER TABLE `$tableName` ADD COLUMN `$columnName` TEXT NOT NULL DEFAULT '[]';")

        // Dropping table
        database.execSQL(dropTable("mt_featured_category_tag"))

        // AddingTable
        database.execSQL("CREATE TABLE IF NOT EXISTS `mt_featured_category_tag` (`id` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `tagName` TEXT NOT NULL, `image` TEXT, `url` TEXT, `syncTime` INTEGER NOT NULL, `displayOrder` INTEGER, PRIMARY KEY(`id`, `categoryId`))")

        // adding an index on categoryId
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_mt_featured_category_tag_categoryId` ON `mt_featured_category_tag` (`categoryId`)")

        // addingColumn
        database.execSQL(
            "${
                alterTableAddColumn(
                    "mt_featured_category",
                    "sortingOrder",
                    TEXT.type
                )
            }"
        )
    }
}
