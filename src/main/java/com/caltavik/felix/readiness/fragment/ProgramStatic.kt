/*
 * Holds a program's static record as immutable data classes, where name, description, overview
 * page, rating and thumbnail may be null but visibility, settings and publish time must always be
 * given.
 */
package com.caltavik.felix.readiness.fragment

import com.caltavik.felix.readiness.type.SeriesDefaultView
import com.caltavik.felix.readiness.type.SeriesVisibilityType

data class ProgramStatic(
  val id: String,
  val name: String?,
  val description: String?,
  val overviewPage: OverviewPage?,
  val rating: Rating?,
  val thumbnail: Thumbnail?,
  val visibilityType: SeriesVisibilityType,
  val settings: Settings,
  val publishTime: Int
) {
  data class OverviewPage(
    val id: String
  )

  /**
   * The average is stored beside its count, and no range or zero-count rule is enforced on either.
   */
  data class Rating(
    val average: Double,
    val totalCount: Int
  )

  data class Thumbnail(
    val processedUrl: String,
    val processedUrl180x120: String,
    val processedUrl600x360: String
  )

  data class Settings(
    val sequentialUnlockingEnabled: Boolean,
    val sectionsDefaultView: SeriesDefaultView,
    val seriesRatingEnabled: Boolean
  )
}
