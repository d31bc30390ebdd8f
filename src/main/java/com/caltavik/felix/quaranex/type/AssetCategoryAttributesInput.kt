package com.caltavik.felix.quaranex.type

import m9.q0_2

/**
 * categoryId is required; attributes defaults to q0_2.a_2, so callers may omit it.
 */
data class AssetCategoryAttributesInput(
  val categoryId: String,
  val attributes: q0_2<List<String>?> = q0_2.a_2
)
