/*
 * Describes a supporting document linked to a parent and to a media by id, with the Media object
 * attached afterwards.
 */
package com.caltavik.android.database.entities.content

import app.annotations.FieldMarker

data class SupportingDocumentObject(

    val id: String,
    val type: Int,
    val title: String?,
    val mediaId: String,
    val mediaType: Int,
    val parentId: String,

    val text: String? = null
) {

    /**
     * Declared in the class body, so equals, hashCode, copy and toString leave it out.
     */
    @field:FieldMarker
    var media: Media? = null
}
