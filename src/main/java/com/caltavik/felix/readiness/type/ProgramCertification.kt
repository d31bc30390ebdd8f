/*
 * Holds the Apollo ObjectType descriptor for ProgramCertification, declared as implementing the
 * Certification interface.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.ObjectType


class ProgramCertification {
  companion object {
    val type: ObjectType = ObjectType.Builder("ProgramCertification").interfaces(listOf(Certification.type))
        .build()
  }
}
