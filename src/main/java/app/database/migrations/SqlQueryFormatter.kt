/*
 * Turns a Room query into SQL text, putting each bound value, read through BindingArgs, in place
 * of its ? mark. On any exception it logs the error and returns an empty string.
 */
package app.database.migrations

import android.annotation.SuppressLint
import androidx.room.RoomSQLiteQuery
import logging.Logger2

object SqlQueryFormatter {

    @SuppressLint("RestrictedApi")
    fun formatQuery(query: RoomSQLiteQuery): String {
        try {
            val args = mutableListOf<String>()
            val bindings = BindingArgs.getIntBindings(query)
            var index = 0
            for (i in bindings.indices) {
                // Value arrays are indexed by position like the codes: codes [2, 4] with longs[0]
                // = 5 and strings[1] = x give the args 5 and 'x'. Other codes add no argument.
                when (bindings[i]) {
                    1 -> args.add("NULL")
                    2 -> args.add(BindingArgs.getLongBindings(query)[index].toString())
                    3 -> args.add(BindingArgs.getDoubleBindings(query)[index].toString())
                    4 -> args.add("'" + BindingArgs.getStringBindings(query)[index] + "'")
                }
                index++
            }
            return query.sql.replace("?", "%s").replace("|", "").format(*args.toTypedArray())
        } catch (e: Exception) {
            Logger2.log(e)
        }
        return ""
    }
}
