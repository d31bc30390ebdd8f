/*
 * Room converter that stores TopicState by name and reads it back through TopicState.from.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.TopicState

class TopicStateConverter {
    /**
     * Null text, or text that from maps to null, gives NONE.
     */
    @TypeConverter
    fun parseTopicState(value: String?): TopicState {
        if (value != null) {
            val topicState = TopicState.from(value)
            if (topicState != null) {
                return topicState
            }
        }
        return TopicState.NONE
    }

    @TypeConverter
    fun formatTopicState(state: TopicState?): String? {
        return state?.name
    }
}
