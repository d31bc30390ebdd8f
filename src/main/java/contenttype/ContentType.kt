package contenttype

import com.caltavik.felix.beans.enums.MediaType

/** The kind of a piece of content: its media type when it has one, else its entity type. */
data class ContentType(val name: String) {
    companion object {
        fun from(mediaType: MediaType?, entityType: String?): ContentType =
            ContentType(mediaType?.takeIf { it != MediaType.NONE }?.name ?: entityType ?: MediaType.NONE.name)
    }
}
