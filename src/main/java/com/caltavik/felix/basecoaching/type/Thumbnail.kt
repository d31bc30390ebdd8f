package com.caltavik.felix.basecoaching.type

import m9.n0_2

class Thumbnail {
  companion object {
    /**
     * Media.type is read when this companion initialises, so this depends on it.
     */
    val type: n0_2 = n0_2.a_2(
      "Thumbnail"
    ).b(listOf(Media.type)).a()
  }
}
