package com.caltavik.felix.basecoaching.type

import m9.n0_2

class User {
  companion object {
    /**
     * This is separate from UserState and UserStateValue, and the class holds no fields.
     */
    val type: n0_2 = n0_2.a_2(
      "User"
    ).a()
  }
}
