/*
 * Holds the Apollo ObjectType descriptor named Page, declared with no interfaces.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class Page {
  companion object {
    val type: ObjectType = ObjectType.Builder("Page").build()
  }
}
