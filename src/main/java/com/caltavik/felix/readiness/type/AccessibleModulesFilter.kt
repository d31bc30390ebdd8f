package com.caltavik.felix.readiness.type

import com.apollographql.apollo3.api.Optional


/**
 * Only pagination must be given; every other field defaults to Optional.Absent, and each wrapped value,
 * including list elements, is nullable.
 */
data class AccessibleModulesFilter(
  val pagination: Pagination,
  val sortField: Optional<ListModuleSortField?> = Optional.Absent,
  val sortOrder: Optional<SortOrder?> = Optional.Absent,
  val visibility: Optional<ModuleVisibility?> = Optional.Absent,
  val relevance: Optional<List<ModuleRelevance>?> = Optional.Absent,
  val userState: Optional<List<UserStateModuleFilter>?> = Optional.Absent,
  val searchText: Optional<String?> = Optional.Absent,
  val mtelemTypes: Optional<List<MTElements>?> = Optional.Absent,
  val elemQueryType: Optional<ElementQueryType?> = Optional.Absent,
  val skipLockedModules: Optional<Boolean?> = Optional.Absent,
  val eSignState: Optional<List<ESignStatus>?> = Optional.Absent,
  val entityState: Optional<List<EntityState>?> = Optional.Absent,
  val achievementsFilter: Optional<AchievementTypeFilter?> = Optional.Absent,
  val seriesIds: Optional<List<String>?> = Optional.Absent,
  val minimumRating: Optional<Int?> = Optional.Absent,
  val maximumRating: Optional<Int?> = Optional.Absent,
  val tagIds: Optional<List<String>?> = Optional.Absent
)
