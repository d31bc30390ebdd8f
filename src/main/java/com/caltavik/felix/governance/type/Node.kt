/*
 * Schema descriptor for the Node interface, which CertificationRule declares that it implements.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.InterfaceType


public class Node {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Node")
    .build()
  }
}
