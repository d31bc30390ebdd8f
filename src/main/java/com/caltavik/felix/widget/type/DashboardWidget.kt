/*
 * Describes the schema object type DashboardWidget, declared as implementing the BaseWidget
 * interface.
 */
package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.ObjectType


class DashboardWidget {
  companion object {
    val type: ObjectType = ObjectType.Builder("DashboardWidget")
        .interfaces(listOf(BaseWidget.type))
        .build()
  }
}
