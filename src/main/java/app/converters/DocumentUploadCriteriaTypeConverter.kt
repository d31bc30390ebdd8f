/*
 * Stores a DocumentUploadCriteriaType as its enum name and reads it back through the type's own
 * from lookup.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.entities.coaching.activities.DocumentUploadCriteriaType

public class DocumentUploadCriteriaTypeConverter {
    @TypeConverter
    fun parseDocumentUploadCriteriaType(name: String?): DocumentUploadCriteriaType? {
        // Null is handed to from as well, with no local default.
        return DocumentUploadCriteriaType.from(name)
    }

    @TypeConverter
    fun encodeDocumentUploadCriteriaType(type: DocumentUploadCriteriaType?): String? {
        // A null type stays null in the column.
        return type?.name
    }
}
