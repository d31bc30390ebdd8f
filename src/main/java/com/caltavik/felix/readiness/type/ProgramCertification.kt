package com.caltavik.felix.readiness.type

import m9.n0_2

class ProgramCertification {
  companion object {
    /**
     * Certification.type is read here, so its companion initialises first.
     */
    val type: n0_2 = n0_2.a_2("ProgramCertification").b(listOf(Certification.type))
        .a()
  }
}
