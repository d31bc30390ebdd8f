/*
 * Turns an AccessibleModulesFilter into the fields of a JSON object for a GraphQL request.
 * pagination is written every time, as a nested object through Pagination_InputAdapter. Every
 * other field is an Optional and is written only when it is Present, using the enum, string,
 * boolean or double adapters. The braces of the filter's own object are left to the caller, the
 * same way obj() supplies them for pagination here. Reading a filter back from JSON is not
 * supported.
 */
package com.caltavik.felix.widget.type.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.caltavik.felix.widget.type.AccessibleModulesFilter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object AccessibleModulesFilter_InputAdapter : Adapter<AccessibleModulesFilter> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AccessibleModulesFilter,
  ) {
    writer.name("pagination")

    // obj() opens and closes a nested JSON object around from and size; without it those two keys
    // would land directly in the filter's object.
    Pagination_InputAdapter.obj().toJson(writer, customScalarAdapters, value.pagination)

    // Optional.Absent skips both the name and the value, so the key is missing from the JSON.
    // Optional.Present(null) still writes the key, and nullable() then emits JSON null. present()
    // unwraps the Present so the inner adapter receives the bare value.
    if (value.sortField is Optional.Present) {
      writer.name("sortField")
      ListModuleSortField_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sortField)
    }
    if (value.sortOrder is Optional.Present) {
      writer.name("sortOrder")
      SortOrder_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.sortOrder)
    }
    if (value.visibility is Optional.Present) {
      writer.name("visibility")
      ModuleVisibility_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.visibility)
    }
    if (value.relevance is Optional.Present) {
      writer.name("relevance")
      // list().nullable() lets the whole list be null, but every element goes through the enum
      // adapter and becomes its rawValue string inside a JSON array.
      ModuleRelevance_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.relevance)
    }
    if (value.userState is Optional.Present) {
      writer.name("userState")
      UserStateModuleFilter_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.userState)
    }
    if (value.searchText is Optional.Present) {
      writer.name("searchText")
      // NullableStringAdapter already accepts null, so it needs no nullable() wrapper, unlike the
      // enum fields.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.searchText)
    }
    if (value.mtelemTypes is Optional.Present) {
      writer.name("mtelemTypes")
      MTElements_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.mtelemTypes)
    }
    if (value.elemQueryType is Optional.Present) {
      writer.name("elemQueryType")
      ElementQueryType_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.elemQueryType)
    }
    if (value.skipLockedModules is Optional.Present) {
      writer.name("skipLockedModules")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.skipLockedModules)
    }
    if (value.eSignState is Optional.Present) {
      writer.name("eSignState")
      ESignStatus_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.eSignState)
    }
    if (value.entityState is Optional.Present) {
      writer.name("entityState")
      EntityState_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.entityState)
    }
    if (value.achievementsFilter is Optional.Present) {
      writer.name("achievementsFilter")
      AchievementTypeFilter_ResponseAdapter.nullable().present().toJson(writer, customScalarAdapters, value.achievementsFilter)
    }
    if (value.seriesIds is Optional.Present) {
      writer.name("seriesIds")
      // StringAdapter does not take null, so the elements must be non-null; only the list itself
      // may be null.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.seriesIds)
    }
    if (value.minimumRating is Optional.Present) {
      writer.name("minimumRating")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.minimumRating)
    }
    if (value.maximumRating is Optional.Present) {
      writer.name("maximumRating")
      NullableDoubleAdapter.present().toJson(writer, customScalarAdapters, value.maximumRating)
    }
    if (value.tagIds is Optional.Present) {
      writer.name("tagIds")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tagIds)
    }
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AccessibleModulesFilter {
    // Any call throws IllegalStateException through error(), so this adapter only serializes.
    error("Input type used in output position")
  }
}
