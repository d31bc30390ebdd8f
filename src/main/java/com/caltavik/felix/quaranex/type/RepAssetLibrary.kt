/*
 * Holds the GraphQL object type descriptor for RepAssetLibrary as a single companion-object value.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Represents a rep asset library
 */
public class RepAssetLibrary {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("RepAssetLibrary").build()
  }
}
