package com.caltavik.felix.widget.type

import m9.q0_2

/**
 * Only pagination is required. Every other field defaults to q0_2.a_2, so a caller sets just the
 * filters it needs and leaves the rest at that shared default.
 */
data class AccessibleModulesFilter(
  val pagination: Pagination,
  val sortField: q0_2<ListModuleSortField> = q0_2.a_2,
  val sortOrder: q0_2<SortOrder> = q0_2.a_2,
  val visibility: q0_2<ModuleVisibility> = q0_2.a_2,
  val relevance: q0_2<kotlin.collections.List<ModuleRelevance>> = q0_2.a_2,
  val userState: q0_2<kotlin.collections.List<UserStateModuleFilter>> = q0_2.a_2,
  val searchText: q0_2<String> = q0_2.a_2,
  val mtelemTypes: q0_2<kotlin.collections.List<MTElements>> = q0_2.a_2,
  val elemQueryType: q0_2<ElementQueryType> = q0_2.a_2,
  val skipLockedModules: q0_2<Boolean> = q0_2.a_2,
  val eSignState: q0_2<kotlin.collections.List<ESignStatus>> = q0_2.a_2,
  val entityState: q0_2<kotlin.collections.List<EntityState>> = q0_2.a_2,
  val achievementsFilter: q0_2<AchievementTypeFilter> = q0_2.a_2,
  val seriesIds: q0_2<kotlin.collections.List<String>> = q0_2.a_2,
  val minimumRating: q0_2<Int> = q0_2.a_2,
  val maximumRating: q0_2<Int> = q0_2.a_2,
  val tagIds: q0_2<kotlin.collections.List<String>> = q0_2.a_2
)
