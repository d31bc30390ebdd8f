/*
 * Declares the Edge interface type, which AssetAttributeEdge lists as its interface.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.InterfaceType


class Edge {
  companion object {
    val type: InterfaceType = InterfaceType.Builder(
    	"Edge"
    ).build()
  }
}
