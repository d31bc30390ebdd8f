package media

import com.caltavik.android.database.entities.content.Media
import com.caltavik.android.database.enums.MediaType

private val DOCUMENT_TYPES = listOf(
    MediaType.DOCUMENT_PDF.id, MediaType.DOCUMENT_PPT.id, MediaType.DOCUMENT_WORD.id, MediaType.DOCUMENT_XLS.id
)

/** The first media of a document type (PDF, PPT, Word, Excel) in the list, or null. */
fun List<Media>.findFirstDocument(): Media? = firstOrNull { it.type in DOCUMENT_TYPES }
