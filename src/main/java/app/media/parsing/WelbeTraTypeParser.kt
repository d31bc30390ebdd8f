/*
 * Reads the "type" string of a JSON object into a WelbeTraType, and gives NONE when that key is
 * absent.
 */
package app.media.parsing

import com.google.gson.JsonElement
import com.caltavik.android.database.enums.WelbeTraType

object WelbeTraTypeParser {
  fun parseWelbeTraType(json: JsonElement): WelbeTraType {
    return if (json.asJsonObject.has("type")) {
      WelbeTraType.from(json.asJsonObject.get("type").asString)
    } else {
      WelbeTraType.NONE
    }
  }
}
