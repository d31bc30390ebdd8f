/*
 * Derives upload rules from attachment setting strings and optional criteria: text and media
 * flags, a criteria type that defaults to EXACT, and minimum and maximum media counts.
 */
package attachment

import com.caltavik.android.database.entities.coaching.activities.DocumentUploadCriteria
import com.caltavik.android.database.entities.coaching.activities.DocumentUploadCriteriaType

class DocumentUploadCriteriaHolder(attachmentSettings: List<String>?,
                                   criteria: DocumentUploadCriteria?) {

    val type = criteria?.type ?: DocumentUploadCriteriaType.EXACT

    val hasText = attachmentSettings?.contains(TEXT) ?: false
    val hasMedia = attachmentSettings?.contains(MEDIA) ?: false

    /**
     * With EXACT, both bounds equal the number of MEDIA entries, so [TEXT, MEDIA, MEDIA] gives 2.
     * Otherwise they come from the criteria. Without media, both are 0.
     */
    val maxCount: Int = if (hasMedia) {
        if (type == DocumentUploadCriteriaType.EXACT) {
            attachmentSettings?.filter { it == MEDIA }?.size ?: 0
        } else {
            criteria?.upperLimitOfDocumentUpload ?: 0
        }
    } else {
        0
    }

    val minCount: Int = if (hasMedia) {
        if (type == DocumentUploadCriteriaType.EXACT) {
            attachmentSettings?.filter {it == MEDIA}?.size ?: 0
        } else {
            criteria?.min ?: 0
        }
    } else {
        0
    }

    companion object {
        const val TEXT = "TEXT"
        const val MEDIA = "MEDIA"
    }
}
