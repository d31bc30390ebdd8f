/*
 * Provides the ObjectType descriptor for ActivityDashboardQuery, built with no interfaces
 * declared.
 */
package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.ObjectType


class ActivityDashboardQuery {
  companion object {
    val type: ObjectType = ObjectType.Builder("ActivityDashboardQuery").build()

  }
}
