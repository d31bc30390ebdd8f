package com.caltavik.felix.coaching.type

import com.apollographql.apollo3.api.Optional


/**
 * Date range filter; each bound defaults to absent.
 */
public data class DateFilter(
  public val startDate: Optional<Int?> = Optional.Absent,
  public val endDate: Optional<Int?> = Optional.Absent,
)
