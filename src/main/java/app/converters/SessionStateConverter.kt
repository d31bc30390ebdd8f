/*
 * Room converter between SessionState and its name, with null or empty text and a null state both
 * mapping to NOT_STARTED.
 */
package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import com.caltavik.android.parser.dwo.coaching.session.SessionState

class SessionStateConverter {
  @TypeConverter
  fun parseSessionState(stateName: String?): SessionState {
    if (TextUtils.isEmpty(stateName)) {
      return SessionState.NOT_STARTED
    }
    // Any other text must match a constant name exactly, or valueOf throws
    // IllegalArgumentException.
    return stateName?.let { SessionState.valueOf(it) } ?: SessionState.NOT_STARTED
  }

  @TypeConverter
  fun formatSessionState(sessionState: SessionState?): String {
    return if (sessionState != null) sessionState.name else SessionState.NOT_STARTED.name
  }
}
