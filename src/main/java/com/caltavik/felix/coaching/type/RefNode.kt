/*
 * Holds a companion ObjectType built from only the schema name RefNode.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class RefNode {
  companion object {
    val type: ObjectType = ObjectType.Builder("RefNode").build()
  }
}
