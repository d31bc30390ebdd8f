/*
 * Reads the bound arguments of a Room RoomSQLiteQuery by reflection, so the values can be shown in
 * rebuilt SQL text. Each public getter forwards to a private reader. The reader finds one named
 * field declared on the query's runtime class, makes it accessible and casts its value, and it
 * repeats this lookup on each call. The type-code array decides which of the long, double and
 * string arrays holds the value for each position.
 */
package app.database.migrations

import androidx.room.RoomSQLiteQuery

object BindingArgs {

    private var enabled: Boolean = false

    fun isEnabled(): Boolean {
        return enabled
    }

    /**
     * Returns the per-position type codes stored in mBindingTypes, not integer argument values.
     */
    fun getIntBindings(query: RoomSQLiteQuery): IntArray {
        return readIntBindings(query)
    }

    fun getDoubleBindings(query: RoomSQLiteQuery): DoubleArray {
        return readDoubleBindings(query)
    }

    fun getLongBindings(query: RoomSQLiteQuery): LongArray {
        return readLongBindings(query)
    }

    fun getStringBindings(query: RoomSQLiteQuery): Array<String> {
        return readStringBindings(query)
    }

    private fun readIntBindings(query: RoomSQLiteQuery): IntArray {
        val targetClass: Class<*> = query.javaClass
        // A missing field throws NoSuchFieldException and a value of another type fails the cast;
        // both propagate to the caller.
        val bindingTypesField = targetClass.getDeclaredField("mBindingTypes")
        bindingTypesField.setAccessible(true)
        return bindingTypesField.get(query) as IntArray
    }

    private fun readDoubleBindings(query: RoomSQLiteQuery): DoubleArray {
        val targetClass: Class<*> = query.javaClass
        val bindingTypesField = targetClass.getDeclaredField("mDoubleBindings")
        bindingTypesField.setAccessible(true)
        return bindingTypesField.get(query) as DoubleArray
    }

    private fun readLongBindings(query: RoomSQLiteQuery): LongArray {
        val targetClass: Class<*> = query.javaClass
        val bindingTypesField = targetClass.getDeclaredField("mLongBindings")
        bindingTypesField.setAccessible(true)
        return bindingTypesField.get(query) as LongArray
    }

    private fun readStringBindings(query: RoomSQLiteQuery): Array<String> {
        val targetClass: Class<*> = query.javaClass
        val bindingTypesField = targetClass.getDeclaredField("mStringBindings")
        bindingTypesField.setAccessible(true)
        return bindingTypesField.get(query) as Array<String>
    }
}
