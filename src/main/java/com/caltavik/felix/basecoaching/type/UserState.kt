package com.caltavik.felix.basecoaching.type

import m9.n0_2

class UserState {
  companion object {
    /**
     * The values of UserStateValue are a separate enum, not members here.
     */
    val type: n0_2 = n0_2.a_2(
      "UserState"
    ).a()
  }
}
