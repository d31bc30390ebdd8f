/*
 * Reads a stored string as a WrongAttemptPenaltyType through the type's from lookup, giving NONE
 * when the text is null or unresolved.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.caltavik.android.database.enums.WrongAttemptPenaltyType

@ProvidedTypeConverter
class WrongAttemptPenaltyTypeConverter {
    @TypeConverter
    fun parseWrongAttemptPenaltyType(statusString: String?): WrongAttemptPenaltyType {
        return (statusString?.let { WrongAttemptPenaltyType.from(it) }
            ?: WrongAttemptPenaltyType.NONE)
    }
}
