/*
 * Declares the BaseMedia interface type that the media object types list.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.InterfaceType


class BaseMedia {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(
    	"BaseMedia"
    ).build()
  }
}
