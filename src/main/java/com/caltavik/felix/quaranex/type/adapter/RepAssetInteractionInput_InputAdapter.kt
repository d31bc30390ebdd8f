package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepAssetInteractionInput
import m9.b_2
import m9.d_2
import m9.q0_2
import m9.z_2
import q9.f_2
import q9.g_2

object RepAssetInteractionInput_InputAdapter : b_2<RepAssetInteractionInput> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2):
      RepAssetInteractionInput {
    // Parsing always throws, so this adapter is write-only.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Every field is optional, so when none is present toJson writes no key at all.
   */
  override fun toJson(
    writer: g_2,
    customScalarAdapters: z_2,
    `value`: RepAssetInteractionInput,
  ) {
    // Each optional list is only written when a value is present
    if (value.viewedAsset is q0_2.c_2) {
      writer.t("viewedAsset")
      // All four branches share the same wrapper chain. Only the element adapter differs, one per
      // action input type.
      d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(ViewedAssetInput_InputAdapter))))).toJson(writer,
          customScalarAdapters, value.viewedAsset)
    }
    if (value.downloadAsset is q0_2.c_2) {
      writer.t("downloadAsset")
      d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(DownloadAssetInput_InputAdapter))))).toJson(writer,
          customScalarAdapters, value.downloadAsset)
    }
    if (value.bookmarkAsset is q0_2.c_2) {
      writer.t("bookmarkAsset")
      d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(BookmarkAssetInput_InputAdapter))))).toJson(writer,
          customScalarAdapters, value.bookmarkAsset)
    }
    if (value.rateAsset is q0_2.c_2) {
      writer.t("rateAsset")
      d_2.e(d_2.b(d_2.a(d_2.b(d_2.d(RateAssetInput_InputAdapter))))).toJson(writer,
          customScalarAdapters, value.rateAsset)
    }
  }
}
