/*
 * Declares the AssetAttributeEdge object type, recorded as implementing the Edge interface.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType


class AssetAttributeEdge {
  companion object {
    val type: ObjectType = ObjectType.Builder(
    	"AssetAttributeEdge"
    ).interfaces(listOf(Edge.type)).build()
  }
}
