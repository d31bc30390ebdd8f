package com.caltavik.felix.quaranex.type

import m9.i0_2

class BaseMedia {
  companion object {
    /**
     * ArchiveMedia, AudioMedia, DocMedia and DocMediaPage all read this value through b().
     */
    val type: i0_2 = i0_2.a_2(
    	"BaseMedia"
    ).a()
  }
}
