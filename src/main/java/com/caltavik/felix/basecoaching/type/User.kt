/*
 * Exposes the Apollo ObjectType for the User schema object, without interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class User {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      "User"
    ).build()
  }
}
