package com.caltavik.felix.quaranex.type

import m9.i0_2

class Edge {
  companion object {
    /**
     * AssetAttributeEdge reads this value, so this initializes before AssetAttributeEdge does.
     */
    val type: i0_2 = i0_2.a_2(
    	"Edge"
    ).a()
  }
}
