/*
 * Turns Gson JSON into Media and chooses the path to play a media item from.
 */
package app.media.parsing

import app.util.hasNonNullValue
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.caltavik.android.database.entities.content.Media

object MediaParser {
  fun parseMedia(jsonObject: JsonObject, key: String, gson: Gson): Media? {
    return if (jsonObject.hasNonNullValue(key)) {
      // Media is encoded in the "obj" key; an object without it gives no media
      val edge = jsonObject[key].asJsonObject
      if (edge.hasNonNullValue("obj")) {
        gson.fromJson(jsonObject[key].asJsonObject["obj"], Media::class.java)
      } else null
    } else null
  }

  /**
   * Prefers a non-empty processedPathMid, then a non-empty processedPath, and otherwise returns
   * originalPath even if it is null or empty. A null media gives null.
   */
  fun getPlaybackPath(media: Media?): String? {
    if (!media?.processedPathMid.isNullOrEmpty()) {
      return media?.processedPathMid
    }
    else if (!media?.processedPath.isNullOrEmpty()){
      return media?.processedPath
    }
    return media?.originalPath
  }
}
