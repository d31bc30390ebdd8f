/*
 * Stores enum values in string columns by their constant names and maps a name back through the
 * given array of values.
 */
package com.caltavik.felix.core.database.adapters

import com.squareup.sqldelight.ColumnAdapter

class EnumColumnAdapter<T : Enum<T>>(private val enumValues: Array<T>) : ColumnAdapter<T, String> {

    /**
     * Throws NoSuchElementException when no constant has that name; the overload below returns a
     * fallback instead.
     */
    override fun decode(value: String) = enumValues.first { it.name == value }

    override fun encode(value: T) = value.name
    fun decode(value: String, defaultValue: T): T {
        return enumValues.find { it.name == value } ?: defaultValue
    }
}

/**
 * Takes the values from the reified enum type, so callers need not pass the array.
 */
inline fun <reified T : Enum<T>> EnumColumnAdapter() =
    EnumColumnAdapter(enumValues<T>())


inline fun <reified T : Enum<T>> mapToEnum(value: String?): T? {
    return when (value) {
        null -> null
        else -> null
    }
}
