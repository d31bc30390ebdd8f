/*
 * Serializes a ReviewerSessionsFilter into GraphQL variable JSON, writing name/value pairs in a
 * fixed order into an object the caller has already opened. The field set and order match
 * LearnerSessionsFilter, except for the learner and reviewer fields. Here the learner list
 * learnerIds is optional, and the single reviewerId is written on every call. entityState,
 * reviewerId, entityType and noPastSession are always written; every Optional field is written
 * only when Present. Dates and enums go to the shared DateFilter and enum adapters.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.ReviewerSessionsFilter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object ReviewerSessionsFilter_InputAdapter : Adapter<ReviewerSessionsFilter> {
  /**
   * Reading always throws an IllegalStateException through error(), because this filter is only
   * ever sent as a query variable.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ReviewerSessionsFilter = error("Input type used in output position")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ReviewerSessionsFilter,
  ) {
    // entityState is a non-optional list of nullable enums. Each element becomes its string form
    // or null, and an empty list still writes [].
    writer.name("entityState")
    CoachingEntityState_ResponseAdapter.nullable().list().toJson(writer,
        customScalarAdapters, value.entityState)
    // Optional.Absent omits the key entirely, while Present(null) writes an explicit null through
    // nullable(). GraphQL treats these two cases differently.
    if (value.currentSessionState is Optional.Present) {
      writer.name("currentSessionState")
      CurrentSessionState_ResponseAdapter.nullable().list().nullable().present().toJson(writer,
          customScalarAdapters, value.currentSessionState)
    }
    // learnerIds is an optional list of nullable strings. Present(listOf("a", null)) writes ["a",
    // null].
    if (value.learnerIds is Optional.Present) {
      writer.name("learnerIds")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.learnerIds)
    }
    // reviewerId uses the non-null StringAdapter with no Optional check, so a string value is
    // written on every call.
    writer.name("reviewerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.reviewerId)
    if (value.entityIds is Optional.Present) {
      writer.name("entityIds")
      NullableStringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.entityIds)
    }
    writer.name("entityType")
    // entityType is written on every call, as an array of numbers or nulls.
    NullableIntAdapter.list().toJson(writer, customScalarAdapters, value.entityType)
    // Each DateFilter field is nested as a {...} object through obj(), or written as null for
    // Present(null).
    if (value.closedOnDate is Optional.Present) {
      writer.name("closedOnDate")
      DateFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.closedOnDate)
    }
    if (value.scheduledDate is Optional.Present) {
      writer.name("scheduledDate")
      DateFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.scheduledDate)
    }
    if (value.assignedOnDate is Optional.Present) {
      writer.name("assignedOnDate")
      DateFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.assignedOnDate)
    }
    if (value.lastCompletedSessionReviewedOnDate is Optional.Present) {
      writer.name("lastCompletedSessionReviewedOnDate")
      DateFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.lastCompletedSessionReviewedOnDate)
    }
    if (value.currentSessionLastUpdatedOnDate is Optional.Present) {
      writer.name("currentSessionLastUpdatedOnDate")
      DateFilter_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.currentSessionLastUpdatedOnDate)
    }
    writer.name("noPastSession")
    // noPastSession uses the non-null BooleanAdapter, so a boolean is always present in the
    // output.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.noPastSession)
    if (value.sortByCol is Optional.Present) {
      writer.name("sortByCol")
      SortColumn_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.sortByCol)
    }
    if (value.sortDirection is Optional.Present) {
      writer.name("sortDirection")
      SortDirection_ResponseAdapter.nullable().present().toJson(writer,
          customScalarAdapters, value.sortDirection)
    }
    if (value.searchExpression is Optional.Present) {
      writer.name("searchExpression")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters,
          value.searchExpression)
    }
    // isOverdue is written as true, false or null only when Present. When it is Absent, the key is
    // left out.
    if (value.isOverdue is Optional.Present) {
      writer.name("isOverdue")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.isOverdue)
    }
  }
}
