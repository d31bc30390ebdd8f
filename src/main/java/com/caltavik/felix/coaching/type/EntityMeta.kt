/*
 * Declares "EntityMeta" as a GraphQL object type, built without any extra builder configuration.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


public class EntityMeta {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("EntityMeta").build()
  }
}
