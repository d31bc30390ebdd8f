/*
 * Declares the DocMedia object type, recorded as implementing the BaseMedia interface.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class DocMedia {
  companion object {
    val type: ObjectType = ObjectType.Builder(
    	"DocMedia"
    ).interfaces(listOf(BaseMedia.type)).build()
  }
}
