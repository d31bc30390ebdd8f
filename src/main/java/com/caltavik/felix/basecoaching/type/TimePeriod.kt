package com.caltavik.felix.basecoaching.type

import m9.n0_2

class TimePeriod {
  companion object {
    /**
     * This is separate from the TimePeriodUnitType enum and holds only this value.
     */
    val type: n0_2 = n0_2.a_2(
      "TimePeriod"
    ).a()
  }
}
