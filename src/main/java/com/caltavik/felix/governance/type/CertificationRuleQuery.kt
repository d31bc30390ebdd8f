/*
 * Schema descriptor for the CertificationRuleQuery object type, which declares no interfaces.
 */
package com.caltavik.felix.governance.type

import com.apollographql.apollo3.api.ObjectType


public class CertificationRuleQuery {
  public companion object {
    public val type: ObjectType = ObjectType.Builder("CertificationRuleQuery")
    .build()
  }
}
