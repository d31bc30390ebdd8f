package com.caltavik.felix.governance.type

import m9.InterfaceType

/**
 * Interface type; CertificationRule lists it among its interfaces.
 */
public class Node {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("Node")
    .build()
  }
}
