package com.caltavik.felix.readiness.type

import m9.q0_2

/**
 * Only pagination must be given; every other field defaults to q0_2.a_2.b, and each wrapped value,
 * including list elements, is nullable.
 */
data class AccessibleModulesFilter(
  val pagination: Pagination,
  val sortField: q0_2<ListModuleSortField?> = q0_2.a_2.b,
  val sortOrder: q0_2<SortOrder?> = q0_2.a_2.b,
  val visibility: q0_2<ModuleVisibility?> = q0_2.a_2.b,
  val relevance: q0_2<List<ModuleRelevance?>?> = q0_2.a_2.b,
  val userState: q0_2<List<UserStateModuleFilter?>?> = q0_2.a_2.b,
  val searchText: q0_2<String?> = q0_2.a_2.b,
  val mtelemTypes: q0_2<List<MTElements?>?> = q0_2.a_2.b,
  val elemQueryType: q0_2<ElementQueryType?> = q0_2.a_2.b,
  val skipLockedModules: q0_2<Boolean?> = q0_2.a_2.b,
  val eSignState: q0_2<List<ESignStatus?>?> = q0_2.a_2.b,
  val entityState: q0_2<List<EntityState?>?> = q0_2.a_2.b,
  val achievementsFilter: q0_2<AchievementTypeFilter?> = q0_2.a_2.b,
  val seriesIds: q0_2<List<String?>?> = q0_2.a_2.b,
  val minimumRating: q0_2<Int?> = q0_2.a_2.b,
  val maximumRating: q0_2<Int?> = q0_2.a_2.b,
  val tagIds: q0_2<List<String?>?> = q0_2.a_2.b
)
