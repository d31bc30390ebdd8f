/*
 * Describes a GraphQL query that reads a user's program certifications for an accessible series,
 * filtered by visibility, series IDs and certification status. The companion holds the ID,
 * document text and name that id(), document() and name() return. serializeVariables passes this
 * instance's three Optional variables to the variables adapter. adapter() parses the JSON reply
 * into the nested classes below, from Data down through User, GetUser, AccessibleSeries, Edge,
 * Node and Certifications to Data1.
 */
package com.caltavik.felix.readiness

import com.caltavik.felix.readiness.adapter.ProgramCertificationsQuery_ResponseAdapter
import com.caltavik.felix.readiness.adapter.ProgramCertificationsQuery_VariablesAdapter
import com.caltavik.felix.readiness.fragment.ProgramCertificate
import com.caltavik.felix.readiness.selections.ProgramCertificationsQuerySelections
import com.caltavik.felix.readiness.type.Query
import com.caltavik.felix.readiness.type.SeriesVisibility
import com.caltavik.felix.readiness.type.UserCertificationStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each variable defaults to Optional.Absent. The document declares its own defaults: visibility
 * ACCESSIBLE, seriesIds empty, and status AVAILABLE, AWARDED, EXPIRED and RE_AWARDED.
 */
data class ProgramCertificationsQuery(
  val visibility: Optional<SeriesVisibility> = Optional.Absent,
  val seriesIds: Optional<List<String>?> = Optional.Absent,
  val status: Optional<List<UserCertificationStatus>?> = Optional.Absent
) : com.apollographql.apollo3.api.Query<ProgramCertificationsQuery.Data> {
  companion object {
    const val OPERATION_ID: String =
        "2f57e9ddfc566ca733db1024970c62a384c5a84d2f05238cebfe976f2aab119b"

    /**
     * A getter, so the string is rebuilt on each read; it asks accessibleSeries for first: 1 after
     * "0", and applies the status filter only to the certifications data list.
     */
    val OPERATION_DOCUMENT: String
      get() =
        """query programCertifications(${'$'}visibility: SeriesVisibility! = ACCESSIBLE , ${'$'}seriesIds: [String!] = [] , ${'$'}status: [UserCertificationStatus!] = [AVAILABLE,AWARDED,EXPIRED,RE_AWARDED] ) { user { getUser { accessibleSeries(first: 1, after: "0", filter: { visibility: ${'$'}visibility seriesIds: ${'$'}seriesIds } ) { edges { node { certifications { seriesId total data(filter: { status: ${'$'}status } ) { __typename ...ProgramCertificate } } } } } } } }  fragment ProgramCertificate on UserProgramCertification { id status certification { id name description state validity { validityType relativeExpiryTime { unit value } absoluteExpiryTime } recertificationEnabled ruleId certificatePreviewUrl } certificate { awarded { date signedMediaUrl } expirationDate recertificationPeriod { start end } } }"""

    const val OPERATION_NAME: String = "programCertifications"
  }

  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // A variable left as Optional.Absent is not written, so the document's default applies to it;
    // Optional.Present(null) is a different case and sends an explicit null.
    ProgramCertificationsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the object adapter so it reads the enclosing JSON object for Data.
   */
  override fun adapter(): Adapter<Data> =
      ProgramCertificationsQuery_ResponseAdapter.Data.obj()

  /**
   * Ties the root "data" field to the Query type and the selection set that the document's fields
   * map to.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", Query.type).selections(
      ProgramCertificationsQuerySelections.__root).build()

  data class Data(
    val user: User?
  ) : com.apollographql.apollo3.api.Query.Data

  data class User(
    val getUser: GetUser
  )

  data class GetUser(
    val accessibleSeries: AccessibleSeries?
  )

  data class AccessibleSeries(
    val edges: List<Edge>?
  )

  data class Edge(
    val node: Node
  )

  data class Node(
    val certifications: Certifications
  )

  /**
   * total is read straight from the response, separately from the status-filtered data list.
   */
  data class Certifications(
    val seriesId: String,
    val total: Int,
    val data: List<Data1>?
  )

  /**
   * __typename comes before the fragment spread, and each item's ProgramCertificate fields are
   * held in the nested programCertificate.
   */
  data class Data1(
    val __typename: String,
    val programCertificate: ProgramCertificate
  )
}
