package com.caltavik.felix.quaranex.type

import m9.n0_2

class AssetAttributeEdge {
  companion object {
    /**
     * Reads Edge.type, so Edge's companion is initialized before this one finishes.
     */
    val type: n0_2 = n0_2.a_2(
    	"AssetAttributeEdge"
    ).b(listOf(Edge.type)).a()
  }
}
