/*
 * Holds the GraphQL object type descriptor for RepAssetLibraryMutation as a single
 * companion-object value.
 */
package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * RepAssetLibrary mutations
 */
public class RepAssetLibraryMutation {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("RepAssetLibraryMutation").build()
  }
}
