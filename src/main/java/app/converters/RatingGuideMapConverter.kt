/*
 * One-way Room converter that turns a string-keyed map into RatingGuide objects.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.vos.coaching.RatingGuide

class RatingGuideMapConverter {
    @TypeConverter
    fun toRatingGuides(value: Map<String, String>): List<RatingGuide> {
        // Each key must parse as an Int, so "3" to "Good" becomes RatingGuide("Good", 3).
        return value.entries.map { RatingGuide(it.value, it.key.toInt()) }
    }
}
