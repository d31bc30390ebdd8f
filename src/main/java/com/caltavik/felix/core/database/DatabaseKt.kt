package com.caltavik.felix.core.database

import com.caltavik.felix.globalDatabase
import com.caltavik.felix.database.Caltavik

/**
 * Creates the shared Database lazily on first use and reuses it afterwards. The block receives the
 * generated Caltavik instance.
 */
public fun <T> databaseScope(block: (Caltavik) -> T): T {
    var database = globalDatabase.get()
    if (database == null) {
        database = Database(com.caltavik.felix.core.database.createDriverInternal())
        globalDatabase.set(database)
    }
    return block(database.database)
}
