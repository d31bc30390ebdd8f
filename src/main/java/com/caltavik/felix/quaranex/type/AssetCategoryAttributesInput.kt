package com.caltavik.felix.quaranex.type

import com.apollographql.apollo3.api.Optional


/**
 * categoryId is required; attributes defaults to Optional.Absent, so callers may omit it.
 */
data class AssetCategoryAttributesInput(
  val categoryId: String,
  val attributes: Optional<List<String>?> = Optional.Absent
)
