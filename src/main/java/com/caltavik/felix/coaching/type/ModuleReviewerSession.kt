/*
 * Holds only an Apollo interface type named ModuleReviewerSession, with no fields or methods.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.InterfaceType


public class ModuleReviewerSession {
  public companion object {
    public val type: InterfaceType = InterfaceType.Builder("ModuleReviewerSession").build()
  }
}
