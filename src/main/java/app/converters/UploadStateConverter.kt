/*
 * Room converter that stores UploadState by its constant name. An unknown name makes valueOf throw
 * IllegalArgumentException.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.UploadState

class UploadStateConverter {
    @TypeConverter
    fun fromName(value: String) = UploadState.valueOf(value)

    @TypeConverter
    fun toName(value: UploadState) = value.name
}
