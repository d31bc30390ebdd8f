/*
 * Converts MediaWrapperDto values into SupportedDocumentObject records tied to a parent id. The
 * list extension maps each wrapper, in order, through the single-item builder. That builder picks
 * a numeric type, builds an id and uses that id when no secondary parent is given.
 */
package com.caltavik.felix.beans.media

import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.network.dtos.MediaDto
import com.caltavik.felix.beans.network.dtos.MediaWrapperDto
import com.caltavik.felix.core.generateUserId

fun List<MediaWrapperDto>.mapToSupportingDocumentObject(
    parentId: String,
    secondaryParentId: String? = null
): List<SupportedDocumentObject> {
    val list = mutableListOf<SupportedDocumentObject>()
    this.forEach {
        list.add(it.supportingDocumentObject(parentId, secondaryParentId))
    }
    return list
}

fun MediaWrapperDto.supportingDocumentObject(
    parentId: String,
    secondaryParentId: String? = null
): SupportedDocumentObject {
    // The id is the generateUserId() result with the wrapper's value appended.
    val id = generateUserId() + this.value
    // Media type 1001 is used when neither the wrapper nor its media carries a type
    val mediaType = this.type ?: media?.type ?: 1001
    val mediaId = this.value
    val text = this.value
    val title = this.title
    // Derived from mediaType, so the two always agree.
    val type = MediaType.from(mediaType)
    // With no secondary parent, secId repeats the generated id, so a null argument gives secId ==
    // id.
    val secId = secondaryParentId ?: id
    val media = this.media
    return SupportedDocumentObject(
        id,
        type,
        title,
        mediaId,
        mediaType,
        parentId,
        secId,
        text,
        media
    )
}
