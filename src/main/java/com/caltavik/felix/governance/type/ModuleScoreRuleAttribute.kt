/*
 * Schema descriptor for the ModuleScoreRuleAttribute interface, the item type of score condition
 * lists.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.InterfaceType


public class ModuleScoreRuleAttribute {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("ModuleScoreRuleAttribute")
    .build()
  }
}
