/*
 * Room converter between EmbeddWelbeTraState and text in which a null on either side falls back to
 * STARTED, so a null column reads as STARTED.
 */
package app.converters

import androidx.room.TypeConverter
import com.caltavik.android.database.enums.EmbeddWelbeTraState

class EmbeddWelbeTraStateConverter {
    @TypeConverter
    fun parseState(string: String?): EmbeddWelbeTraState {
        return string?.let { EmbeddWelbeTraState.from(it) } ?: EmbeddWelbeTraState.STARTED
    }

    @TypeConverter
    fun formatState(state: EmbeddWelbeTraState?): String {
        return if (state != null) state.name else EmbeddWelbeTraState.STARTED.name
    }
}
