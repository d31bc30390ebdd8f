/*
 * Declares the AudioMedia object type, recorded as implementing the BaseMedia interface.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class AudioMedia {
  companion object {
    val type: ObjectType = ObjectType.Builder(
    	"AudioMedia"
    ).interfaces(listOf(BaseMedia.type)).build()
  }
}
