package com.caltavik.felix.readiness.type

import m9.n0_2

class CertificationValidity {
  companion object {
    /**
     * Built from the name alone; no b(...) list is passed.
     */
    val type: n0_2 = n0_2.a_2("CertificationValidity").a()
  }
}
