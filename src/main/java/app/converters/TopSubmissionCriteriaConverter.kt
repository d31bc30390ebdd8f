/*
 * Room converter that stores TopSubmissionDisplayCriteria by constant name.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.felix.beans.enums.TopSubmissionDisplayCriteria

class TopSubmissionCriteriaConverter {
    /**
     * Null or empty text defaults to AFTER_SUBMISSION; an unmatched name makes valueOf throw
     * IllegalArgumentException.
     */
    @TypeConverter
    public fun parseCriteria(topSubmissionCriteria: String?): TopSubmissionDisplayCriteria {
        if (topSubmissionCriteria == null || topSubmissionCriteria.isEmpty()) return TopSubmissionDisplayCriteria.AFTER_SUBMISSION
        else
            return TopSubmissionDisplayCriteria.valueOf(topSubmissionCriteria)
    }

    /**
     * Null becomes "NONE", which skips parseCriteria's empty-text default and goes to valueOf.
     */
    @TypeConverter
    public fun formatCriteria(topSubmissionDisplayCriteria: TopSubmissionDisplayCriteria?): String? =
        topSubmissionDisplayCriteria?.name ?: "NONE"
}
