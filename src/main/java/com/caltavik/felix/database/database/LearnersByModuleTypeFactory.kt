/*
 * Implements Function5 so it can be passed directly as the mapper for
 * LearnersByModuleTypeCursorMapper, building a LearnersByModuleType from the fields unchanged.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.database.reviewer.LearnersByModuleType

internal object LearnersByModuleTypeFactory :
  Function5<String, String?, String?, String, String, LearnersByModuleType> {

  override fun invoke(
    id: String,
    email: String?,
    department: String?,
    displayName: String,
    state: String,
  ) = LearnersByModuleType(
    id,
    email,
    department,
    displayName,
    state,
  )
}
