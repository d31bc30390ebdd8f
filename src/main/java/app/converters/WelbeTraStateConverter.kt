/*
 * Stores WelbeTraState by enum name and treats null in either direction as NOT_STARTED.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.caltavik.android.database.enums.WelbeTraState

@ProvidedTypeConverter
class WelbeTraStateConverter {
    @TypeConverter
    fun parseWelbeTraState(stateString: String?): WelbeTraState {
        // Null text, or a name that from does not resolve, falls back to NOT_STARTED.
        return (stateString?.let { WelbeTraState.from(it) }
            ?: WelbeTraState.NOT_STARTED)
    }

    @TypeConverter
    fun encodeWelbeTraState(state: WelbeTraState?) =
        state?.name ?: WelbeTraState.NOT_STARTED.name
}
