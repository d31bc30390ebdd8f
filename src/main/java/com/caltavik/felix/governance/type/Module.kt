/*
 * Schema descriptor for the Module object type, with no declared interfaces.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.ObjectType


public class Module {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("Module")
    .build()
  }
}
