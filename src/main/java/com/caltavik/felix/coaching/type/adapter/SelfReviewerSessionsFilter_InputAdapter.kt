/*
 * Serializes a SelfReviewerSessionsFilter input object into GraphQL request JSON by writing each
 * field as a name/value pair in a fixed order. Required fields are always written.
 * Optional-wrapped fields are written only when Present, so a value the caller never set does not
 * reach the server. Nested filters and enums are written by other adapters in this package.
 * Reading is not supported because the type only appears as request input.
 */
package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.SelfReviewerSessionsFilter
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

public object SelfReviewerSessionsFilter_InputAdapter : Adapter<SelfReviewerSessionsFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SelfReviewerSessionsFilter {
    // Only writing is supported; any attempt to parse this type from a response throws
    // immediately.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SelfReviewerSessionsFilter,
  ) {
    // entityState is written on every call, even as an empty list; nullable().list() allows null
    // elements but not a null list.
    writer.name("entityState")
    CoachingEntityState_ResponseAdapter.nullable().list().toJson(writer, customScalarAdapters,
        value.entityState)
    // Absent leaves the key out entirely, while Present(null) writes the key with a JSON null;
    // present() unwraps the Optional before the nullable list adapter writes it.
    if (value.currentSessionState is Optional.Present) {
    writer.name("currentSessionState")
    CurrentSessionState_ResponseAdapter.nullable().list().nullable().present().toJson(writer, customScalarAdapters, value.currentSessionState)
    }

    // learnerId is required and non-null, so it is written with no presence check.
    writer.name("learnerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.learnerId)
    if (value.entityIds is Optional.Present) {
    writer.name("entityIds")
    NullableStringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.entityIds)
    }

    writer.name("entityType")
    // entityType is always written as a list of integers whose elements may be null.
    NullableIntAdapter.list().toJson(writer, customScalarAdapters, value.entityType)
    if (value.closedOnDate is Optional.Present) {
    writer.name("closedOnDate")
    // Each date filter is a nested input object; obj() wraps the fields written by
    // DateFilter_InputAdapter in their own JSON object.
    DateFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.closedOnDate)
    }

    if (value.scheduledDate is Optional.Present) {
    writer.name("scheduledDate")
    DateFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.scheduledDate)
    }

    if (value.assignedOnDate is Optional.Present) {
    writer.name("assignedOnDate")
    DateFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.assignedOnDate)
    }

    if (value.lastCompletedSessionReviewedOnDate is Optional.Present) {
    writer.name("lastCompletedSessionReviewedOnDate")
    DateFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.lastCompletedSessionReviewedOnDate)
    }

    if (value.currentSessionLastUpdatedOnDate is Optional.Present) {
    writer.name("currentSessionLastUpdatedOnDate")
    DateFilter_InputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.currentSessionLastUpdatedOnDate)
    }

    // noPastSession is always written as a non-null boolean.
    writer.name("noPastSession")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.noPastSession)
    if (value.sortByCol is Optional.Present) {
    writer.name("sortByCol")
    // The sort enums are written as their raw strings through the same enum adapters that parse
    // them from responses.
    SortColumn_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sortByCol)
    }

    if (value.sortDirection is Optional.Present) {
    writer.name("sortDirection")
    SortDirection_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sortDirection)
    }

    if (value.searchExpression is Optional.Present) {
    writer.name("searchExpression")
    NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.searchExpression)
    }

    if (value.isOverdue is Optional.Present) {
    writer.name("isOverdue")
    NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isOverdue)
    }

  }
}
