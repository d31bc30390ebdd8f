package com.caltavik.felix.widget.type

import m9.n0_2

/**
 * The configuration for the widget.
 */
class Config {
  companion object {
    /**
     * One shared instance for the class, named by the string "Config".
     */
    val type: n0_2 = n0_2.a_2("Config").a()
  }
}
