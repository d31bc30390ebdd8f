/*
 * Stores LikeDislikeState by enum name and treats a null value in either direction as NEUTRAL.
 */
package app.converters

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.caltavik.android.database.enums.LikeDislikeState
import com.caltavik.android.database.enums.LikeDislikeState.NEUTRAL

@ProvidedTypeConverter
class LikeDislikeStateConverter {
    /**
     * Non-null text must be an exact enum name. Otherwise valueOf throws, and that includes an
     * empty string.
     */
    @TypeConverter
    fun parseLikeDislikeState(likeDislikeState: String?): LikeDislikeState =
        likeDislikeState?.let { LikeDislikeState.valueOf(it) } ?: NEUTRAL

    @TypeConverter
    fun encodeLikeDislikeState(state: LikeDislikeState?): String =
        state?.name ?: NEUTRAL.name
}
