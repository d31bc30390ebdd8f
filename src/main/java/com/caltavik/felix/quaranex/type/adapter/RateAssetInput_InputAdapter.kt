package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.type.RateAssetInput
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object RateAssetInput_InputAdapter : b_2<RateAssetInput> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      RateAssetInput {
    // Parsing always throws, so this adapter only serializes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: RateAssetInput,
  ) {
    // All four fields are always written, and time comes before rating.
    writer.t("assetId")
    d_2.a.toJson(writer, customScalarAdapters, value.assetId)
    writer.t("referer")
    // The referer is serialized by its response adapter, which writes rawValue.
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)
    writer.t("time")
    dateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
    writer.t("rating")
    d_2.b.toJson(writer, customScalarAdapters, value.rating)
  }
}
