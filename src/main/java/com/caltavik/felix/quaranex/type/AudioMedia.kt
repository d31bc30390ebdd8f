package com.caltavik.felix.quaranex.type

import m9.n0_2

class AudioMedia {
  companion object {
    /**
     * Reads BaseMedia.type, so BaseMedia's companion is initialized first.
     */
    val type: n0_2 = n0_2.a_2(
    	"AudioMedia"
    ).b(listOf(BaseMedia.type)).a()
  }
}
