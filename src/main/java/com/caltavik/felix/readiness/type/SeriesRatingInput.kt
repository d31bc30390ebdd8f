/*
 * Holds a series rating input; ratedOn defaults to Absent, so it is omitted rather than sent as
 * null.
 */
package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.Optional

data class SeriesRatingInput(
  val rating: Int,
  val ratedOn: Optional<String?> = Optional.Absent
)
