package app.media.parsing

import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.entities.content.VoiceOverDataMap
import com.caltavik.android.database.enums.MediaType

/** Returns the first audio media file if available. */
val List<Media>.firstAudio: Media?
  get() = firstOrNull { it.type == MediaType.AUDIO.id }

/** Returns the first document (PDF or presentation) if available. */
val List<Media>.firstDocument: Media?
  get() = if (count {
      // PDF and presentation count alike, so the first of either in list order is returned.
      it.type == MediaType.DOCUMENT_PDF.id ||
        it.type == MediaType.DOCUMENT_PPT.id
    } > 0) {
    first {
      it.type == MediaType.DOCUMENT_PDF.id ||
        it.type == MediaType.DOCUMENT_PPT.id
    }
  } else null

/**
 * Gives map of position to slide number.
 * A null list gives an empty map.
 */
val List<VoiceOverDataMap>?.slideNumMap: Map<Long, Int?>
  get() {
    // LinkedHashMap keeps list order. A repeated position keeps its first slot but takes the last
    // slideNum.
    val map = LinkedHashMap<Long, Int?>()
    if (this == null) return map
    for (data in this) {
      map.put(data.position, data.slideNum)
    }
    return map
  }
