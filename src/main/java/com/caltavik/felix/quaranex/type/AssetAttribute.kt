package com.caltavik.felix.quaranex.type

import m9.n0_2

class AssetAttribute {
  companion object {
    /**
     * Built from the name alone, with no list passed through b() before a().
     */
    val type: n0_2 = n0_2.a_2(
    	"AssetAttribute"
    ).a()
  }
}
