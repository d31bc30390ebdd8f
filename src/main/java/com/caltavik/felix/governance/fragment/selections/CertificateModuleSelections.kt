/*
 * Lists the fields that the module fragment selects, as compiled selections that other selection
 * sets embed.
 */
package com.caltavik.felix.governance.fragment.selections

import com.caltavik.felix.governance.type.GraphQLID
import com.caltavik.felix.governance.type.GraphQLString
import com.caltavik.felix.governance.type.ModuleType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

public object CertificateModuleSelections {
  /**
   * Names and order match RESPONSE_NAMES in the adapter, and notNull marks each of the three
   * fields as required.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", GraphQLID.type.notNull())
    .build(),
    CompiledField.Builder("type", ModuleType.type.notNull())
    .build(),
    CompiledField.Builder("name", GraphQLString.type.notNull())
    .build()
  )
}
