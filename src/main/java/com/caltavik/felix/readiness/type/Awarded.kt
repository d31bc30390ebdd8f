/*
 * Declares the "Awarded" object type by name, with no interfaces.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class Awarded {
  companion object {
    val type: ObjectType = ObjectType.Builder("Awarded").build()
  }
}
