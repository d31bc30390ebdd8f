package com.caltavik.felix.widget.type

import m9.n0_2

class DataMapper {
  companion object {
    /**
     * Only the name is given; DashboardWidget also passes BaseWidget.type before a.
     */
    val type: n0_2 = n0_2.a_2("DataMapper")
        .a()
  }
}
