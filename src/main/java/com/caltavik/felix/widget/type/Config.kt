package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


/**
 * The configuration for the widget.
 */
class Config {
  companion object {
    /**
     * One shared instance for the class, named by the string "Config".
     */
    val type: ObjectType = ObjectType.Builder("Config").build()
  }
}
