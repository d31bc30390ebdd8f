package com.caltavik.felix.widget.type

import m9.i0_2

class BasePage {
  companion object {
    /**
     * One shared instance for the class, named by the string "BasePage".
     */
    val type: i0_2 = i0_2.a_2("BasePage").a()
  }
}
