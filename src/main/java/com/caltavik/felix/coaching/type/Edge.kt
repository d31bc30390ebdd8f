/*
 * Declares "Edge" as a GraphQL interface type, built without any extra builder configuration.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.InterfaceType


public class Edge {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Edge").build()
  }
}
