/*
 * Exposes the Apollo ObjectType for the ReviewerRule schema object, without interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class ReviewerRule {
  companion object {
    val type: ObjectType = ObjectType.Builder(
      "ReviewerRule"
    ).build()
  }
}
