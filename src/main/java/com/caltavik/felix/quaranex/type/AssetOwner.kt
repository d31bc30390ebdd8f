package com.caltavik.felix.quaranex.type

import m9.n0_2

class AssetOwner {
  companion object {
    /**
     * Built from the name alone; no other type is read here.
     */
    val type: n0_2 = n0_2.a_2(
    	"AssetOwner"
    ).a()
  }
}
