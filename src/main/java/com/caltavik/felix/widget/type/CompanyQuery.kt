package com.caltavik.felix.widget.type

import m9.n0_2

class CompanyQuery {
  companion object {
    /**
     * One shared instance for the class, named by the string "CompanyQuery".
     */
    val type: n0_2 = n0_2.a_2("CompanyQuery").a()
  }
}
