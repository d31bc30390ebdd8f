package com.caltavik.felix.widget.type

import m9.v0_2

class ConfigValue {
  companion object {
    /**
     * Reading StringValue.type and BoolValue.type here initializes those companions first.
     */
    val type: v0_2 = v0_2(
          "ConfigValue",
          StringValue.type,
          BoolValue.type
        )
  }
}
