package com.caltavik.felix.basecoaching.type

import m9.n0_2

/**
 * Holds no state; only the companion descriptor named "Email" exists.
 */
class Email {
  companion object {
    val type: n0_2 = n0_2.a_2("Email").a()
  }
}
