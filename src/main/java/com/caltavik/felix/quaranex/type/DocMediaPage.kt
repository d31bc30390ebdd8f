package com.caltavik.felix.quaranex.type

import m9.n0_2

class DocMediaPage {
  companion object {
    /**
     * Reads BaseMedia.type too, just as DocMedia does, rather than DocMedia.type.
     */
    val type: n0_2 = n0_2.a_2(
    	"DocMediaPage"
    ).b(listOf(BaseMedia.type)).a()
  }
}
