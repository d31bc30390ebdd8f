/*
 * Declares the DocMediaPage object type, which also lists BaseMedia as its interface.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class DocMediaPage {
  companion object {
    val type: ObjectType = ObjectType.Builder(
    	"DocMediaPage"
    ).interfaces(listOf(BaseMedia.type)).build()
  }
}
