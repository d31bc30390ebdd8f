package com.caltavik.felix.coaching.type.adapter

import com.caltavik.felix.coaching.type.SelfReviewerSessionsFilter
import m9.Adapter
import m9.Adapters
import m9.CustomScalarAdapters
import m9.Optional
import q9.JsonReader
import q9.JsonWriter

/**
 * Serializes a SelfReviewerSessionsFilter into JSON. It only writes and never reads.
 */
public object SelfReviewerSessionsFilter_InputAdapter : Adapter<SelfReviewerSessionsFilter> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SelfReviewerSessionsFilter {
    // Input objects are only ever sent, so reading one here is always an error.
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SelfReviewerSessionsFilter,
  ) {
    // entityState, learnerId, entityType and noPastSession are written on every call, so their
    // keys appear in every serialized filter whatever their values.
    writer.t("entityState")
    Adapters.a(Adapters.b(CoachingEntityState_ResponseAdapter)).toJson(writer, customScalarAdapters,
        value.entityState)
    // The remaining fields are written only when they are Optional.Present. Any other Optional
    // leaves the key out entirely, so nothing is written for it.
    if (value.currentSessionState is Optional.Present) {
    writer.t("currentSessionState")
    Adapters.e(Adapters.b(Adapters.a(Adapters.b(CurrentSessionState_ResponseAdapter)))).toJson(writer, customScalarAdapters, value.currentSessionState)
    }

    writer.t("learnerId")
    Adapters.a.toJson(writer, customScalarAdapters, value.learnerId)
    if (value.entityIds is Optional.Present) {
    writer.t("entityIds")
    Adapters.e(Adapters.b(Adapters.a(Adapters.i))).toJson(writer, customScalarAdapters, value.entityIds)
    }

    writer.t("entityType")
    Adapters.a(Adapters.k).toJson(writer, customScalarAdapters, value.entityType)
    // All five date fields go through DateFilter_InputAdapter, so a change there alters each of
    // these keys.
    if (value.closedOnDate is Optional.Present) {
    writer.t("closedOnDate")
    Adapters.e(Adapters.b(Adapters.d(DateFilter_InputAdapter, false))).toJson(writer, customScalarAdapters, value.closedOnDate)
    }

    if (value.scheduledDate is Optional.Present) {
    writer.t("scheduledDate")
    Adapters.e(Adapters.b(Adapters.d(DateFilter_InputAdapter, false))).toJson(writer, customScalarAdapters, value.scheduledDate)
    }

    if (value.assignedOnDate is Optional.Present) {
    writer.t("assignedOnDate")
    Adapters.e(Adapters.b(Adapters.d(DateFilter_InputAdapter, false))).toJson(writer, customScalarAdapters, value.assignedOnDate)
    }

    if (value.lastCompletedSessionReviewedOnDate is Optional.Present) {
    writer.t("lastCompletedSessionReviewedOnDate")
    Adapters.e(Adapters.b(Adapters.d(DateFilter_InputAdapter, false))).toJson(writer, customScalarAdapters, value.lastCompletedSessionReviewedOnDate)
    }

    if (value.currentSessionLastUpdatedOnDate is Optional.Present) {
    writer.t("currentSessionLastUpdatedOnDate")
    Adapters.e(Adapters.b(Adapters.d(DateFilter_InputAdapter, false))).toJson(writer, customScalarAdapters, value.currentSessionLastUpdatedOnDate)
    }

    writer.t("noPastSession")
    Adapters.f.toJson(writer, customScalarAdapters, value.noPastSession)
    if (value.sortByCol is Optional.Present) {
    writer.t("sortByCol")
    Adapters.e(Adapters.b(SortColumn_ResponseAdapter)).toJson(writer, customScalarAdapters, value.sortByCol)
    }

    if (value.sortDirection is Optional.Present) {
    writer.t("sortDirection")
    Adapters.e(Adapters.b(SortDirection_ResponseAdapter)).toJson(writer, customScalarAdapters, value.sortDirection)
    }

    if (value.searchExpression is Optional.Present) {
    writer.t("searchExpression")
    Adapters.e(Adapters.i).toJson(writer, customScalarAdapters, value.searchExpression)
    }

    if (value.isOverdue is Optional.Present) {
    writer.t("isOverdue")
    Adapters.e(Adapters.l).toJson(writer, customScalarAdapters, value.isOverdue)
    }

  }
}
