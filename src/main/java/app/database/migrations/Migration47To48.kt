/*
 * Schema step 47→48: creates a tag table and a tag-to-resource link table, and adds a nullable
 * `staticNodeId` column to learning-object metadata.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object Migration47To48 {
    val migration: Migration = object : Migration(47, 48) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `mt_tag` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `tagType` TEXT NOT NULL, `created` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            // The key is (`resourceId`, `tagId`) rather than `id`, so each resource can link to a
            // given tag only once.
            database.execSQL("CREATE TABLE IF NOT EXISTS `mt_tag_resource_relationship` (`id` TEXT NOT NULL, `resourceId` TEXT NOT NULL, `resourceType` INTEGER NOT NULL, `tagId` TEXT NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`resourceId`, `tagId`))");
            database.execSQL("ALTER TABLE `mt_learning_object_meta` ADD COLUMN `staticNodeId` TEXT DEFAULT NULL;");

        }
    }

}
