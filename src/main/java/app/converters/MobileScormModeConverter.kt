/*
 * Room converter between MobileScormMode and text, in which null or empty text and a null mode
 * both map to NONE.
 */
package app.converters

import android.text.TextUtils
import androidx.room.TypeConverter
import com.caltavik.android.database.enums.MobileScormMode

class MobileScormModeConverter {
  @TypeConverter
  fun parseScormMode(string: String?): MobileScormMode {
    if (TextUtils.isEmpty(string)) {
      return MobileScormMode.NONE
    }
    // Only non-empty text reaches MobileScormMode.from.
    return MobileScormMode.from(string)
  }

  @TypeConverter
  fun formatScormMode(mode: MobileScormMode?): String {
    return if (mode == null) MobileScormMode.NONE.name else mode.name
  }
}
