/*
 * Holds the schema descriptor for object type EnvVars, declaring no interfaces.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class EnvVars {
  companion object {
    val type: ObjectType = ObjectType.Builder("EnvVars")
        .build()
  }
}
