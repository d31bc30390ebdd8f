package com.caltavik.felix.widget.type

import m9.i0_2

class BaseWidget {
  companion object {
    /**
     * One shared instance for the class, named by the string "BaseWidget".
     */
    val type: i0_2 = i0_2.a_2("BaseWidget").a()
  }
}
