/*
 * Room converter mapping a stored integer to the MediaType with that id, falling back to NONE when
 * no constant matches.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.MediaType

class MediaTypeConverter {
    @TypeConverter
    fun fromId(id: Int): MediaType {
        return MediaType.values().find { it.id == id } ?: MediaType.NONE
    }

}
