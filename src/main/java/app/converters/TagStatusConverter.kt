/*
 * Room converter that writes a TagStatus by its name, storing the text ACTIVE when the status is
 * null.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.vos.tag.TagStatus

class TagStatusConverter {
    @TypeConverter
    fun formatTagStatus(tagStatus: TagStatus?): String {
        return tagStatus?.name ?: "ACTIVE"
    }
}
