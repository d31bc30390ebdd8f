package com.caltavik.felix.coaching.type

import m9.q0_2

/**
 * Date range filter; each bound defaults to absent.
 */
public data class DateFilter(
  public val startDate: q0_2<Int> = q0_2.a_2,
  public val endDate: q0_2<Int> = q0_2.a_2,
)
