/*
 * Declares the GraphQL object type ReviewMeta by name for generated operations.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class ReviewMeta {
  companion object {
    val type: ObjectType = ObjectType.Builder("ReviewMeta").build()
  }
}
