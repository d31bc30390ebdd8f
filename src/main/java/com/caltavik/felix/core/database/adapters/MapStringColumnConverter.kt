/*
 * Turns a string map into brace-wrapped, comma-separated key=value text for a single string
 * column, and parses that text back into a map.
 */
package com.caltavik.felix.core.database.adapters

import com.squareup.sqldelight.ColumnAdapter

class MapStringColumnConverter : ColumnAdapter<Map<String, String>, String> {

    override fun decode(databaseValue: String): Map<String, String> {
        // Blank text decodes to an empty map, which matches the empty string that encode writes
        // for an empty map.
        if (databaseValue.isBlank()) return emptyMap()

        val map = mutableMapOf<String, String>()
        databaseValue
            .removePrefix("{")
            .removeSuffix("}")
            .split(",")
            .map { it.split("=") }
            .forEach {
                // Pieces without '=' are dropped, so "{a=1, b}" decodes to {a=1}, with keys and
                // values trimmed.
                if (it.size > 1) {
                    map[it[0].trim()] = it[1].trim()
                }
            }

        return map
    }

    override fun encode(value: Map<String, String>): String {

        if (value.isEmpty()) return ""

        val builder = StringBuilder("{")
        value.keys.forEach { key ->
            builder.append("$key=${value[key]},")
        }
        // Drops the trailing comma, so {a=1, b=2} encodes as "{a=1,b=2}".
        if (builder.length > 1) {
            builder.delete(builder.length - 1, builder.length)
        }
        builder.append("}")
        return builder.toString()
    }

}
