/*
 * Stores RevealAnswerLevel by enum name and reads it back through the type's from lookup,
 * defaulting to NONE.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.caltavik.android.parser.dwo.module.base.RevealAnswerLevel

@ProvidedTypeConverter
class RevealAnswerLevelConverter {
    @TypeConverter
    fun parseRevealAnswerLevel(nameString: String?): RevealAnswerLevel {
        // Null text, or a name that from does not resolve, gives NONE.
        return (nameString?.let { RevealAnswerLevel.from(it) }
            ?: RevealAnswerLevel.NONE)
    }

    @TypeConverter
    fun encodeRevealAnswerLevel(level: RevealAnswerLevel?): String? {
        // Null is written as null, and that reads back as NONE, so null does not survive a round
        // trip.
        return level?.name
    }
}
