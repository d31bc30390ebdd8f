/*
 * Room converter that stores a TargetRangeValue as JSON text with the shared Gson.
 */
package app.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.caltavik.android.database.entities.coaching.activities.TargetRangeValue
import app.json.GsonProvider

class TargetRangeValueConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    /**
     * Null text gives null.
     */
    @TypeConverter
    public fun parseRange(targetRange: String?): TargetRangeValue? =
        gson.fromJson(targetRange, TargetRangeValue::class.java)

    /**
     * A null value is stored as the text "null", which reads back as null.
     */
    @TypeConverter
    public fun formatRange(targetRangeValue: TargetRangeValue?): String =
        gson.toJson(targetRangeValue, TargetRangeValue::class.java)

}
