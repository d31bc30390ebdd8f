/*
 * Room converter between ExpiryAction and its name, in which null or empty text and a null action
 * both fall back to NONE.
 */
package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import com.caltavik.felix.beans.enums.ExpiryAction

class ExpiryActionConverter {
    @TypeConverter
    fun parseExpiryAction(type: String?): ExpiryAction {
        if (TextUtils.isEmpty(type)) {
            return ExpiryAction.NONE
        }
        // Non-empty text must be an exact constant name, or valueOf throws.
        return ExpiryAction.valueOf(type!!)
    }

    @TypeConverter
    fun formatExpiryAction(action: ExpiryAction?): String {
        return action?.name ?: ExpiryAction.NONE.name
    }
}
