/*
 * Pairs a schema version number with a callback that runs against the driver.
 */
package app.db

import com.squareup.sqldelight.db.SqlDriver

class Migration(
  val version: Int,
  val migrationCallback: (SqlDriver) -> Unit
)
