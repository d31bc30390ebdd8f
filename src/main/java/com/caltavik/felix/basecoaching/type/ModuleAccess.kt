/*
 * Declares the ModuleAccess GraphQL object type descriptor, with no interfaces.
 */
package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class ModuleAccess {
  companion object {
    val type: ObjectType = ObjectType.Builder("ModuleAccess").build()
  }
}
