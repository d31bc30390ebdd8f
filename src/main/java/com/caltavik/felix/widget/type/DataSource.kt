package com.caltavik.felix.widget.type

import m9.n0_2

class DataSource {
  companion object {
    /**
     * Built like DataMapper, with the name alone and nothing else before a.
     */
    val type: n0_2 = n0_2.a_2("DataSource")
        .a()
  }
}
