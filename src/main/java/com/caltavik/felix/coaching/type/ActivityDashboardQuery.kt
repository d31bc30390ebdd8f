package com.caltavik.felix.coaching.type

import m9.n0_2

/**
 * The type value comes from a literal string, not the class name.
 */
class ActivityDashboardQuery {
  companion object {
    val type: n0_2 = n0_2.a_2("ActivityDashboardQuery").a()

  }
}
