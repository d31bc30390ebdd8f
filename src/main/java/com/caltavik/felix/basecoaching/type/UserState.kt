/*
 * Exposes the Apollo ObjectType for the UserState schema object, without interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class UserState {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      "UserState"
    ).build()
  }
}
