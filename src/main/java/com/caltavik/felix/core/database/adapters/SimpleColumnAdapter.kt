/*
 * Stores any serializable value in a string column by encoding it with the given serializer
 * through the shared format instance, then decodes it back the same way.
 */
package com.caltavik.felix.core.database.adapters

import com.caltavik.felix.format
import com.squareup.sqldelight.ColumnAdapter
import kotlinx.serialization.KSerializer

class SimpleColumnAdapter<T : Any>(private val serializer: KSerializer<T>) : ColumnAdapter<T, String> {
    override fun decode(databaseValue: String): T {
        return format.decodeFromString(serializer, databaseValue)
    }

    override fun encode(value: T): String {
        return format.encodeToString(serializer, value)
    }

}
