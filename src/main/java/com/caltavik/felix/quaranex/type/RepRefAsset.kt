package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds the GraphQL object type descriptor for RepRefAsset.
 */
public class RepRefAsset {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("RepRefAsset").build()
  }
}
