/*
 * Schema descriptor for the CertificationRule object type, declared as implementing the Node
 * interface.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.ObjectType


public class CertificationRule {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CertificationRule")
    .interfaces(listOf(Node.type))
    .build()
  }
}
