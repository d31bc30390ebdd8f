/*
 * Declares the Email GraphQL object type descriptor, with no interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class Email {
  companion object {
    val type: ObjectType = ObjectType.Builder("Email").build()
  }
}
