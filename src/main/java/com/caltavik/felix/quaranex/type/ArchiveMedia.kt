package com.caltavik.felix.quaranex.type

import m9.n0_2

class ArchiveMedia {
  companion object {
    /**
     * Reads BaseMedia.type, so BaseMedia's companion is initialized before this value is built.
     */
    val type: n0_2 = n0_2.a_2(
    	"ArchiveMedia"
    ).b(listOf(BaseMedia.type)).a()
  }
}
