/*
 * Stores DashboardPageSettings as Gson JSON and restores it, substituting the default settings
 * when the stored text is missing, blank or parses to null.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.beans.responses.login.DashboardPageSettings

@ProvidedTypeConverter
class DashboardPageSettingsConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    @TypeConverter
    fun encodeDashboardPageSettings(settings: DashboardPageSettings?): String? {
        // A null value is passed to Gson unchanged and comes out as the text "null". The parser
        // below reads that back as null and so returns the defaults.
        return gson.toJson(settings)
    }

    @TypeConverter
    fun parseDashboardPageSettings(data: String?): DashboardPageSettings {
        return if (data.isNullOrBlank()) DashboardPageSettings.getDefaultSettings()
        else gson.fromJson(data, DashboardPageSettings::class.java) ?: DashboardPageSettings.getDefaultSettings()
    }
}
