package com.caltavik.felix.readiness.type

import m9.n0_2

class Assessment {
  companion object {
    /**
     * Module.type and ModuleRating.type are passed through b before a() builds it.
     */
    val type: n0_2 = n0_2.a_2("Assessment").b(listOf(Module.type,ModuleRating.type)).a()
  }
}
