package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.type.BookmarkAssetInput
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object BookmarkAssetInput_InputAdapter : b_2<BookmarkAssetInput> {
  override fun fromJson(
    reader: f_2,
    customScalarAdapters: z_2,
  ): BookmarkAssetInput {
    // Parsing always throws, so this adapter is write-only.
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: BookmarkAssetInput,
  ) {
    // All four fields are written on every call, in this order, with no presence checks.
    writer.t("assetId")
    d_2.a.toJson(writer, customScalarAdapters, value.assetId)
    writer.t("referer")
    // The referer goes through the response adapter, whose toJson writes its rawValue.
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)
    writer.t("value")
    d_2.f.toJson(writer, customScalarAdapters, value.value)
    writer.t("time")
    dateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
  }
}
