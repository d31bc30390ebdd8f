package media

import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.enums.MediaType

private val DOCUMENT_TYPES = listOf(
    MediaType.DOCUMENT_PDF.id, MediaType.DOCUMENT_PPT.id, MediaType.DOCUMENT_WORD.id, MediaType.DOCUMENT_XLS.id
)

/** The first media of a document type (PDF, PPT, Word, Excel) in the list, or null. */
fun List<Media>.findFirstDocument(): Media? = firstOrNull { it.type in DOCUMENT_TYPES }

/** The first audio media in the list (a voice-over's recording), or null. */
fun List<Media>.findFirstAudio(): Media? = firstOrNull { it.type == MediaType.AUDIO.id }

/**
 * The slide shown at each second of a voice-over: each mark gives the slide from its position (in seconds) on, until
 * the next mark.
 */
fun List<com.caltavik.android.database.entities.content.VoiceOverDataMap>?.buildSlideNumberMap(): Map<Long, Int> {
    val marks = orEmpty().sortedBy { it.position }
    if (marks.isEmpty()) return emptyMap()
    val map = LinkedHashMap<Long, Int>()
    marks.forEachIndexed { i, mark ->
        val end = marks.getOrNull(i + 1)?.position ?: (mark.position + 1)
        for (second in mark.position until end) map[second] = mark.slideNum
    }
    return map
}
