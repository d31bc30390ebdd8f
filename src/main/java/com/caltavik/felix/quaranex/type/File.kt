package com.caltavik.felix.quaranex.type

import m9.n0_2

class File {
  companion object {
    /**
     * Built from the name alone, with no list passed through b().
     */
    val type: n0_2 = n0_2.a_2(
    	"File"
    ).a()
  }
}
