/*
 * Room converter that stores a PassingCutoff as JSON through the shared Gson.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.module.base.PassingCutoff

class PassingCutoffConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    /**
     * Null text yields null without calling Gson.
     */
    @TypeConverter
    public fun parsePassingCutoff(cutoffObject: String?): PassingCutoff? {
        return cutoffObject?.let { gson.fromJson(it, PassingCutoff::class.java) }
    }

    /**
     * A null cutoff is stored as the text "null", which reads back as null.
     */
    @TypeConverter
    public fun formatPassingCutoff(cutoff: PassingCutoff?): String =
        gson.toJson(cutoff, PassingCutoff::class.java)
}
