/*
 * Converts media SupportedDocumentObject values into SupportedDocument database objects, one per
 * input and in the same order.
 */
package com.caltavik.felix.content.mappers

import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.SupportedDocumentObject
import com.caltavik.felix.database.media.SupportedDocument

fun List<SupportedDocumentObject>.mapToDBO() = this.map {
    it.toDBO()
}

fun SupportedDocumentObject.toDBO(): SupportedDocument {
    // The raw mediaType goes through MediaType.from, and arguments are positional, so they must
    // follow the constructor order.
    return SupportedDocument(
            id,
            type,
            title,
            mediaId,
            MediaType.from(mediaType),
            parentId,
            secondaryParentId,
            text
    )
}
