package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Holds the RepSearchResultEdge object type descriptor, which declares that it implements the Edge
 * interface.
 */
public class RepSearchResultEdge {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("RepSearchResultEdge").interfaces(listOf(
          Edge.type
        )
    ).build()
  }
}
