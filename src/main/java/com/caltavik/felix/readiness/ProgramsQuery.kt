/*
 * Describes the GraphQL query that fetches one page of the current user's non-pinned series,
 * newest first, each with module progress, certifications and static series details. The
 * constructor values are the query variables. The runtime writes them through the variables
 * adapter, sends the document with its name and id, and reads the JSON reply through the response
 * adapter into the nested Data, User, GetUser, Series and Data1 classes. The root field built from
 * the generated selections describes that same shape, so the document, selections and adapters
 * must change together.
 */
package com.caltavik.felix.readiness

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.caltavik.felix.readiness.type.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.readiness.adapter.ProgramsQuery_ResponseAdapter
import com.caltavik.felix.readiness.adapter.ProgramsQuery_VariablesAdapter
import com.caltavik.felix.readiness.fragment.Program
import com.caltavik.felix.readiness.selections.ProgramsQuerySelections
import com.caltavik.felix.readiness.type.SeriesVisibility

/**
 * When visibility or seriesIds is Absent, the variable is left out and the server falls back to
 * the document defaults, ACCESSIBLE and an empty list. Present(null) for seriesIds sends an
 * explicit null instead. from and size are the pagination offset and page size.
 */
data class ProgramsQuery(
    val visibility: Optional<SeriesVisibility> = Optional.Absent,
    val from: Int,
    val size: Int,
    val seriesIds: Optional<List<String>?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<ProgramsQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    ProgramsQuery_VariablesAdapter.toJson(writer, customScalarAdapters,
        this)
  }

  override fun adapter(): Adapter<Data> = ProgramsQuery_ResponseAdapter.Data.obj()

  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.caltavik.felix.readiness.type.Query.type)
      .selections(ProgramsQuerySelections.__root)
      .build()

  data class Data(
    val user: User?
  ) : com.apollographql.apollo3.api.Query.Data

  data class User(
    val getUser: GetUser
  )

  data class GetUser(
    val series: Series?
  )

  /**
   * Mirrors the series selection: hasMore, cursor and total come back with each page, and data
   * stays null when the server returns null for it.
   */
  data class Series(
    val hasMore: Boolean,
    val cursor: Int?,
    val total: Int,
    val data: List<Data1>?
  )

  /**
   * __typename is read alongside the fragment spread so the response adapter can build the Program
   * fragment from the same object.
   */
  data class Data1(
    val __typename: String,
    val program: Program
  )

  companion object {
    const val OPERATION_ID: String =
        "e990d2d818e38a2d0b97cfb0dafc585b5451b9aed485571fdf6af2479bca43fc"

    /**
     * The raw string is sent verbatim. ${'$'} yields a literal dollar sign because a bare dollar
     * would start a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String
      get() = """query programs(${'$'}visibility: SeriesVisibility! = ACCESSIBLE , ${'$'}from: Int!, ${'$'}size: Int!, ${'$'}seriesIds: [String!] = [] ) { user { getUser { series(seriesFilter: { isPinned: false visibility: ${'$'}visibility seriesIds: ${'$'}seriesIds sortField: ADDED_ON sortOrder: DESC pagination: { from: ${'$'}from size: ${'$'}size }  } ) { hasMore cursor total data { __typename ...Program } } } } }  fragment ProgramCertificate on UserProgramCertification { id status certification { id name description state validity { validityType relativeExpiryTime { unit value } absoluteExpiryTime } recertificationEnabled ruleId certificatePreviewUrl } certificate { awarded { date signedMediaUrl } expirationDate recertificationPeriod { start end } } }  fragment ProgramStatic on Series { id name description overviewPage { id } rating { average totalCount } thumbnail { processedUrl processedUrl180x120 processedUrl600x360 } visibilityType settings { sequentialUnlockingEnabled sectionsDefaultView seriesRatingEnabled } publishTime }  fragment Program on UserSeries { rating invitation { isPinned inviteType invitedOn } totalModules completedModules inProgressModules certifications { awardedCount availableCount total data(filter: { sortField: CREATED_ON sortOrder: ASC status: [AVAILABLE,AWARDED,EXPIRED,RE_AWARDED] } ) { __typename ...ProgramCertificate } } series { __typename ...ProgramStatic } visibility }"""

    const val OPERATION_NAME: String = "programs"
  }
}
