package com.caltavik.felix.widget.type

import m9.n0_2

class DashboardWidget {
  companion object {
    /**
     * Reads BaseWidget.type while this field initializes, so that field must not read this one
     * back.
     */
    val type: n0_2 = n0_2.a_2("DashboardWidget")
        .b(listOf(BaseWidget.type))
        .a()
  }
}
