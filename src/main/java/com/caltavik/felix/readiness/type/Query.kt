/*
 * Registers the schema's root Query object type, with no interfaces, as Apollo metadata.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType

class Query {
  companion object {
    /**
     * Type metadata
     */
    val type: ObjectType = ObjectType.Builder("Query").build()
  }
 }
