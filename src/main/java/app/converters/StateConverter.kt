/*
 * Room converter that stores a State as JSON text produced by Gson and reads it back with Gson.
 */
package app.converters

import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.coaching.State
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import org.json.JSONObject

class StateConverter {

    val gson: Gson by lazy { GsonProvider.instance.gson }

    @TypeConverter
    fun parseState(string: String?): State {
        // Null or empty text yields a State holding ReviewerState.UNSCHEDULED rather than null.
        if (string == null || string.isEmpty()) {
            return State(ReviewerState.UNSCHEDULED)
        }
        return gson.fromJson(string, State::class.java)
    }

    @TypeConverter
    fun formatState(state: State?): String {
        // A null state is written as an empty string, which reads back as UNSCHEDULED; for a
        // non-null state, JSONObject reparses the Gson output and throws if it is not a JSON
        // object.
        return if (state == null) "" else JSONObject(gson.toJson(state, State::class.java)).toString()
    }

}
