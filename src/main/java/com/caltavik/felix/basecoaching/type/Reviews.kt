/*
 * Describes the Reviews object type to Apollo, naming PaginatedResponse's type as its only
 * interface.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class Reviews {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      "Reviews"
    ).interfaces(listOf(PaginatedResponse.type)).build()
  }
}
