/*
 * Supplies a single shared ObjectType descriptor named CertificateExpiry for GraphQL type checks.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class CertificateExpiry {
  companion object {
    val type: ObjectType = ObjectType.Builder("CertificateExpiry").build()

  }
}
