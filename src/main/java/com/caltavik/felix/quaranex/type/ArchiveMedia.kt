/*
 * Declares the ArchiveMedia object type, recorded as implementing the BaseMedia interface.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class ArchiveMedia {
  companion object {
    val type: ObjectType = ObjectType.Builder(
    	"ArchiveMedia"
    ).interfaces(listOf(BaseMedia.type)).build()
  }
}
