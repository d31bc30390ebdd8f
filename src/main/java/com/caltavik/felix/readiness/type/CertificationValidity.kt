/*
 * Declares the "CertificationValidity" object type by name alone, with no interfaces.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class CertificationValidity {
  companion object {
    val type: ObjectType = ObjectType.Builder("CertificationValidity").build()
  }
}
