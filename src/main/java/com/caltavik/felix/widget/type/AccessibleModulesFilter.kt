package com.caltavik.felix.widget.type

import com.apollographql.apollo3.api.Optional


/**
 * Only pagination is required. Every other field defaults to Optional.Absent, so a caller sets just the
 * filters it needs and leaves the rest at that shared default.
 */
data class AccessibleModulesFilter(
  val pagination: Pagination,
  val sortField: Optional<ListModuleSortField?> = Optional.Absent,
  val sortOrder: Optional<SortOrder?> = Optional.Absent,
  val visibility: Optional<ModuleVisibility?> = Optional.Absent,
  val relevance: Optional<kotlin.collections.List<ModuleRelevance>?> = Optional.Absent,
  val userState: Optional<kotlin.collections.List<UserStateModuleFilter>?> = Optional.Absent,
  val searchText: Optional<String?> = Optional.Absent,
  val mtelemTypes: Optional<kotlin.collections.List<MTElements>?> = Optional.Absent,
  val elemQueryType: Optional<ElementQueryType?> = Optional.Absent,
  val skipLockedModules: Optional<Boolean?> = Optional.Absent,
  val eSignState: Optional<kotlin.collections.List<ESignStatus>?> = Optional.Absent,
  val entityState: Optional<kotlin.collections.List<EntityState>?> = Optional.Absent,
  val achievementsFilter: Optional<AchievementTypeFilter?> = Optional.Absent,
  val seriesIds: Optional<kotlin.collections.List<String>?> = Optional.Absent,
  val minimumRating: Optional<Double?> = Optional.Absent,
  val maximumRating: Optional<Double?> = Optional.Absent,
  val tagIds: Optional<kotlin.collections.List<String>?> = Optional.Absent
)
