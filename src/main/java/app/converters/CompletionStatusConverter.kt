/*
 * Room reads a stored status string back as a CompletionStatus, using the enum's from lookup and
 * falling back to NONE when the text is null or unmatched.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.caltavik.android.database.enums.CompletionStatus

@ProvidedTypeConverter
class CompletionStatusConverter {
    @TypeConverter
    fun parseCompletionStatus(status: String?) =
        status?.let { CompletionStatus.from(status) ?: CompletionStatus.NONE }
            ?: CompletionStatus.NONE
}
