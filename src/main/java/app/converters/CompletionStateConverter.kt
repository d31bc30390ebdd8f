/*
 * Room converter that maps CompletionState to and from its name text.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.CompletionState

class CompletionStateConverter {
    /**
     * Null input, or a null result from CompletionState.from, yields NONE.
     */
    @TypeConverter
    fun fromName(value: String?) = value?.let { CompletionState.from(value) }
            ?: CompletionState.NONE

    @TypeConverter
    fun toName(value: CompletionState?) = value?.name
}
