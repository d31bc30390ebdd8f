/*
 * Implements Function3 with the same types as ModuleSummaryByTypeCursorMapper's mapper, so the
 * object itself can be passed as that mapper; it forwards the fields unchanged.
 */
package com.caltavik.felix.database.database

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.database.reviewer.ModuleSummaryByType

internal object ModuleSummaryByTypeFactory :
  Function3<String, String, EntityType, ModuleSummaryByType> {

  override fun invoke(
    entityId: String,
    name: String,
    type_: EntityType,
  ) = ModuleSummaryByType(
      entityId,
      name,
      type_
  )
}
