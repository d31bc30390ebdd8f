package com.caltavik.felix.basecoaching.type

import com.apollographql.apollo3.api.ObjectType


class TopSubmissionSettings {
  companion object {
    /**
     * Unlike TopMissionsDisplay, this is built with ObjectType, not d0_2 with a name list.
     */
    val type: ObjectType = ObjectType.Builder(
      "TopSubmissionSettings"
    ).build()
  }
}
