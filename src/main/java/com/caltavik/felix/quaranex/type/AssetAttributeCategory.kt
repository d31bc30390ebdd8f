package com.caltavik.felix.quaranex.type

import m9.n0_2

class AssetAttributeCategory {
  companion object {
    /**
     * Refers to no other type, so nothing must be initialized first.
     */
    val type: n0_2 = n0_2.a_2(
    	"AssetAttributeCategory"
    ).a()
  }
}
