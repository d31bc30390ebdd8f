package com.caltavik.felix.core.database

import com.caltavik.felix.core.AndroidConfig
import com.caltavik.felix.database.Caltavik

import com.squareup.sqldelight.android.AndroidSqliteDriver

import com.squareup.sqldelight.db.SqlDriver

/**
 * Produces the Android SQLite driver used by Database's factory constructor.
 */
public class DatabaseDriverFactory() {
    public fun createDriver(): SqlDriver {
        // AndroidConfig's context must already be set. The driver applies Caltavik.schema to
        // create or migrate the file when it opens.
        return AndroidSqliteDriver(
            schema = Caltavik.schema,
            context = AndroidConfig.androidConfig.context,
            name = DATABASE_NAME
        )
    }
}
