/*
 * Serializes hub settings: hubId is always emitted, and autoSync only when its Optional is
 * Present. Reading a HubConfig from a response is not supported and throws.
 */
package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.HubConfig
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object HubConfig_InputAdapter : Adapter<HubConfig> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HubConfig {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: HubConfig,
  ) {
    writer.name("hubId")
    StringAdapter.toJson(writer, customScalarAdapters, value.hubId)
    // Optional fields are only written when a value is present
    if (value.autoSync is Optional.Present) {
      writer.name("autoSync")
      // present() unwraps the Optional, so Present(true) gives "autoSync":true and Present(null)
      // gives "autoSync":null, while Absent leaves the key out entirely.
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters,
          value.autoSync)
    }
  }
}
