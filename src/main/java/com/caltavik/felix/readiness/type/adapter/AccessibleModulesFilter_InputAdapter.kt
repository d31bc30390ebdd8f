package com.caltavik.felix.readiness.type.adapter

import com.caltavik.felix.readiness.type.AccessibleModulesFilter
import m9.b_2
import m9.d_2
import m9.q0_2
import m9.z_2
import q9.f_2
import q9.g_2

/**
 * Serializes the filter for use as request input only; no path reads it back.
 */
object AccessibleModulesFilter_InputAdapter : b_2<AccessibleModulesFilter> {
  /**
   * Always throws IllegalStateException, because this type only appears as a request argument.
   */
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): AccessibleModulesFilter = throw IllegalStateException("Input type used in output position")

  override fun toJson(writer: g_2, customScalarAdapters: z_2,
      `value`: AccessibleModulesFilter) {
    // pagination is written unconditionally and first. Every later key is written only when its
    // value is a q0_2.c_2; otherwise the key is left out entirely.
    writer.t("pagination")
    d_2.d(Pagination_InputAdapter, false).toJson(writer, customScalarAdapters, value.pagination)
    // Keys are emitted in the order of these checks, so reordering them changes the output order.
    if (value.sortField is q0_2.c_2) {
      writer.t("sortField")
      d_2.e(d_2.b(ListModuleSortField_ResponseAdapter)).toJson(writer, customScalarAdapters, value.sortField)
    }
    if (value.sortOrder is q0_2.c_2) {
      writer.t("sortOrder")
      d_2.e(d_2.b(SortOrder_ResponseAdapter)).toJson(writer, customScalarAdapters, value.sortOrder)
    }
    if (value.visibility is q0_2.c_2) {
      writer.t("visibility")
      d_2.e(d_2.b(ModuleVisibility_ResponseAdapter)).toJson(writer, customScalarAdapters, value.visibility)
    }
    if (value.relevance is q0_2.c_2) {
      writer.t("relevance")
      d_2.e(d_2.b(d_2.a(ModuleRelevance_ResponseAdapter))).toJson(writer, customScalarAdapters, value.relevance)
    }
    if (value.userState is q0_2.c_2) {
      writer.t("userState")
      d_2.e(d_2.b(d_2.a(UserStateModuleFilter_ResponseAdapter))).toJson(writer, customScalarAdapters, value.userState)
    }
    if (value.searchText is q0_2.c_2) {
      writer.t("searchText")
      d_2.e(d_2.i).toJson(writer, customScalarAdapters, value.searchText)
    }
    if (value.mtelemTypes is q0_2.c_2) {
      writer.t("mtelemTypes")
      d_2.e(d_2.b(d_2.a(MTElements_ResponseAdapter))).toJson(writer, customScalarAdapters, value.mtelemTypes)
    }
    if (value.elemQueryType is q0_2.c_2) {
      writer.t("elemQueryType")
      d_2.e(d_2.b(ElementQueryType_ResponseAdapter)).toJson(writer, customScalarAdapters, value.elemQueryType)
    }
    if (value.skipLockedModules is q0_2.c_2) {
      writer.t("skipLockedModules")
      d_2.e(d_2.l).toJson(writer, customScalarAdapters, value.skipLockedModules)
    }
    if (value.eSignState is q0_2.c_2) {
      writer.t("eSignState")
      d_2.e(d_2.b(d_2.a(ESignStatus_ResponseAdapter))).toJson(writer, customScalarAdapters, value.eSignState)
    }
    if (value.entityState is q0_2.c_2) {
      writer.t("entityState")
      d_2.e(d_2.b(d_2.a(EntityState_ResponseAdapter))).toJson(writer, customScalarAdapters, value.entityState)
    }
    if (value.achievementsFilter is q0_2.c_2) {
      writer.t("achievementsFilter")
      d_2.e(d_2.b(AchievementTypeFilter_ResponseAdapter)).toJson(writer, customScalarAdapters, value.achievementsFilter)
    }
    if (value.seriesIds is q0_2.c_2) {
      writer.t("seriesIds")
      // seriesIds and tagIds use the same adapter chain, so a change to one should be mirrored in
      // the other.
      d_2.e(d_2.b(d_2.a(d_2.a))).toJson(writer, customScalarAdapters, value.seriesIds)
    }
    if (value.minimumRating is q0_2.c_2) {
      writer.t("minimumRating")
      // minimumRating and maximumRating both go through d_2.k and are written independently;
      // nothing here checks one against the other.
      d_2.e(d_2.k).toJson(writer, customScalarAdapters, value.minimumRating)
    }
    if (value.maximumRating is q0_2.c_2) {
      writer.t("maximumRating")
      d_2.e(d_2.k).toJson(writer, customScalarAdapters, value.maximumRating)
    }
    if (value.tagIds is q0_2.c_2) {
      writer.t("tagIds")
      d_2.e(d_2.b(d_2.a(d_2.a))).toJson(writer, customScalarAdapters, value.tagIds)
    }
  }
}
