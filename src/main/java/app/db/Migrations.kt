package app.db

import com.squareup.sqldelight.db.SqlDriver

/**
 * Migrates from [oldVersion] to [newVersion], running each callback whose version lies in
 * [oldVersion, newVersion) right after the schema has been migrated past that version.
 */
fun SqlDriver.Schema.migrateSchema(
  driver: SqlDriver,
  oldVersion: Int,
  newVersion: Int,
  vararg callbacks: Migration
) {
  callbacks
    .filter { it.version in oldVersion until newVersion }
    .let {
      var currentVersion = oldVersion
      // With old 1, new 5 and callbacks at 2 and 3: migrate 1→3, run 2, migrate 3→4, run 3,
      // migrate 4→5.
      it.sortedBy { entry -> entry.version }
        .forEach { migration ->
          migrate(driver, currentVersion, newVersion = migration.version + 1)
          migration.migrationCallback(driver)
          currentVersion = migration.version + 1
        }
      // Covers versions above the last callback, or the whole range when none applies.
      if (currentVersion < newVersion) {
        migrate(
          driver,
          currentVersion,
          newVersion = newVersion
        )
      }
    }
}
