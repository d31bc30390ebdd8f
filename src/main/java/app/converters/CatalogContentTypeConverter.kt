/*
 * Room converter that stores CatalogContentType by constant name.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.CatalogContentType

class CatalogContentTypeConverter {
    /**
     * Null or empty text gives NONE; an unknown name makes valueOf throw.
     */
    @TypeConverter
    public fun parseContentType(contentType: String?): CatalogContentType {
        if (contentType == null || contentType.isEmpty()) return CatalogContentType.NONE
        else
            return CatalogContentType.valueOf(contentType)
    }

    /**
     * Null is stored as "", which reads back as NONE.
     */
    @TypeConverter
    public fun formatContentType(catalogContentType: CatalogContentType?): String? =
        catalogContentType?.name ?: ""

}
