/*
 * Reads a ReviewerState from stored JSON shaped like a State object, taking its current field as
 * the enum name.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import app.json.GsonProvider
import com.google.gson.Gson
import com.caltavik.android.parser.dwo.coaching.State
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState

@ProvidedTypeConverter
class ReviewerStateConverter {
    val gson: Gson by lazy { GsonProvider.getInstance().gson }

    @TypeConverter
    fun parseReviewerState(stateString: String?): ReviewerState? {
        return stateString?.let {
            // The text is first parsed as State. A current value that is not an exact
            // ReviewerState name makes valueOf throw.
            val stateDwo = gson.fromJson(stateString, State::class.java)
            ReviewerState.valueOf(stateDwo.current)
        }
    }
}
