/*
 * Serializes an AccessibleModulesFilter input object to JSON for a GraphQL request and refuses to
 * read one back. toJson emits keys in a fixed order and hands each field to a scalar adapter or to
 * an enum ResponseAdapter built up with nullable(), list() and present(). It writes only names and
 * values and never opens or closes an object, so the enclosing braces must come from the caller,
 * as obj() does for pagination here.
 */
package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.AccessibleModulesFilter
import com.apollographql.apollo3.api.Adapter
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

object AccessibleModulesFilter_InputAdapter : Adapter<AccessibleModulesFilter> {
  /**
   * Always throws IllegalStateException, so any attempt to parse a response with this adapter
   * fails at once.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessibleModulesFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      `value`: AccessibleModulesFilter) {
    // pagination is written unconditionally and first. Every later key is written only when its
    // value is a Optional.Present; otherwise the key is left out entirely.
    writer.name("pagination")
    // obj() wraps Pagination_InputAdapter so that the nested fields land inside their own JSON
    // object. The value is passed as is, with no nullable() or present() around it.
    Pagination_InputAdapter.obj().toJson(writer, customScalarAdapters, value.pagination)
    // The is-check separates an absent field from an explicit null. Optional.Absent drops the key,
    // while Optional.Present(null) still writes "sortField": null through nullable(). present()
    // unwraps the Present value before it reaches the enum adapter.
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
      // Wrapper order matters here. list() writes a JSON array and sends each element through
      // ModuleRelevance_ResponseAdapter, and nullable() outside it lets the whole list be null. An
      // empty list is written as [].
      ModuleRelevance_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.relevance)
    }
    if (value.userState is Optional.Present) {
      writer.name("userState")
      UserStateModuleFilter_ResponseAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.userState)
    }
    if (value.searchText is Optional.Present) {
      writer.name("searchText")
      // NullableStringAdapter already accepts null, so only present() is added for this scalar.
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
      // The list itself may be null, but each id goes through the non-null StringAdapter as a
      // plain JSON string.
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.seriesIds)
    }
    if (value.minimumRating is Optional.Present) {
      writer.name("minimumRating")
      // minimumRating and maximumRating both go through NullableIntAdapter and are written independently;
      // nothing here checks one against the other.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.minimumRating)
    }
    if (value.maximumRating is Optional.Present) {
      writer.name("maximumRating")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.maximumRating)
    }
    if (value.tagIds is Optional.Present) {
      writer.name("tagIds")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.tagIds)
    }
  }
}
