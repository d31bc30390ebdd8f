/*
 * Schema descriptor for the ModuleStatusRuleAttribute interface, the item type of status condition
 * lists.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.InterfaceType


public class ModuleStatusRuleAttribute {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("ModuleStatusRuleAttribute")
    .build()
  }
}
