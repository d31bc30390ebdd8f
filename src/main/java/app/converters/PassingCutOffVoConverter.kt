/*
 * One-way Room converter that reads a PassingCutOffVo from JSON text with the shared Gson.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.vos.PassingCutOffVo

class PassingCutOffVoConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    /**
     * Null text skips Gson and yields null.
     */
    @TypeConverter
    public fun parsePassingCutOff(passingCutoffVo: String?): PassingCutOffVo? {
        return passingCutoffVo?.let { gson.fromJson(it, PassingCutOffVo::class.java) }
    }
}
