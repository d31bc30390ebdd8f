/*
 * Registers the ReviewStateCoaching GraphQL object type with Apollo, declaring no interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class ReviewStateCoaching {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      "ReviewStateCoaching"
    ).build()
  }
}
