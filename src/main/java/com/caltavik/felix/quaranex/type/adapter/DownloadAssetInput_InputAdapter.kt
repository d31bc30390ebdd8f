package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.type.DownloadAssetInput
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object DownloadAssetInput_InputAdapter : b_2<DownloadAssetInput> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      DownloadAssetInput {
    // Reading always throws, so this adapter only serializes.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: DownloadAssetInput,
  ) {
    // All three fields are always written, in this fixed order.
    writer.t("assetId")
    d_2.a.toJson(writer, customScalarAdapters, value.assetId)
    writer.t("referer")
    // The referer is written by the response adapter as its rawValue.
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)
    writer.t("time")
    dateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
  }
}
