/*
 * Writes the variables of the asset sync mutation as JSON; reading them back is unsupported, so
 * fromJson always throws.
 */
package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.SyncAssetMutation
import com.caltavik.felix.quaranex.type.adapter.RepAssetInteractionInput_InputAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

public object SyncAssetMutation_VariablesAdapter : Adapter<SyncAssetMutation> {
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SyncAssetMutation {
    throw IllegalStateException("Input type used in output position")
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SyncAssetMutation,
  ) {
    // The key is written only for a Optional.Present value; any other value leaves the interactions key
    // out entirely.
    if (value.interactions is Optional.Present) {
      writer.name("interactions")
      // present() unwraps the Optional.Present value, and nullable() lets that value be null. So
      // Present(null) writes "interactions": null, whereas any other Optional is filtered out
      // above and writes nothing. obj() supplies the braces around the input object.
      RepAssetInteractionInput_InputAdapter.obj().nullable().present().toJson(writer,
          customScalarAdapters, value.interactions)
    }
  }
}
