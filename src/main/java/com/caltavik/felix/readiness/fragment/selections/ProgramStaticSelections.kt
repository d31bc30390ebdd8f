/*
 * Describes, as Apollo compiled selections, the static details of a series: id, name, description,
 * overview page, rating summary, thumbnail URLs, visibility type, settings and publish time. Each
 * nested object gets a private selection list that __root attaches with selections(). These lists
 * are declared above __root because object properties initialize in order. ProgramSelections
 * embeds __root inside its Series fragment.
 */
package com.caltavik.felix.readiness.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.caltavik.felix.readiness.type.GraphQLBoolean
import com.caltavik.felix.readiness.type.GraphQLFloat
import com.caltavik.felix.readiness.type.GraphQLID
import com.caltavik.felix.readiness.type.GraphQLInt
import com.caltavik.felix.readiness.type.GraphQLString
import com.caltavik.felix.readiness.type.Page
import com.caltavik.felix.readiness.type.Rating
import com.caltavik.felix.readiness.type.SeriesDefaultView
import com.caltavik.felix.readiness.type.SeriesSettings
import com.caltavik.felix.readiness.type.SeriesVisibilityType
import com.caltavik.felix.readiness.type.Thumbnail
import com.apollographql.apollo3.api.notNull

public object ProgramStaticSelections {
  /**
   * Only the page id is fetched, not any of the page's content.
   */
  private val __overviewPage: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Both values are required whenever rating is returned, although rating as a whole is nullable
   * in __root.
   */
  private val __rating: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "average",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "totalCount",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * All three URL fields are non-null, so a thumbnail, when present, must supply the plain
   * processedUrl and both size-suffixed variants.
   */
  private val __thumbnail: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "processedUrl",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "processedUrl180x120",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "processedUrl600x360",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * settings is required on the series, and its two flags and its default view are each non-null
   * too.
   */
  private val __settings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "sequentialUnlockingEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "sectionsDefaultView",
      type = SeriesDefaultView.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "seriesRatingEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * id, visibilityType, settings and publishTime are required, while name, description,
   * overviewPage, rating and thumbnail are nullable; publishTime is a plain Int, not a date
   * scalar.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "overviewPage",
      type = Page.type
    ).selections(__overviewPage).build(),
    CompiledField.Builder(
      name = "rating",
      type = Rating.type
    ).selections(__rating).build(),
    CompiledField.Builder(
      name = "thumbnail",
      type = Thumbnail.type
    ).selections(__thumbnail).build(),
    CompiledField.Builder(
      name = "visibilityType",
      type = SeriesVisibilityType.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "settings",
      type = SeriesSettings.type.notNull()
    ).selections(__settings).build(),
    CompiledField.Builder(
      name = "publishTime",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
