package com.caltavik.felix.quaranex.adapter

import com.caltavik.felix.quaranex.RateAssetMutation
import com.caltavik.felix.quaranex.type.adapter.RepAssetActionReferer_ResponseAdapter
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object RateAssetMutation_VariablesAdapter : b_2<RateAssetMutation> {
  override fun fromJson(reader: f_2, customScalarAdapters: z_2): RateAssetMutation {
    // These variables are only ever written, so reading them back always fails with
    // IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes assetId, referer and rating in that fixed order; no key is skipped.
   */
  override fun toJson(writer: g_2, customScalarAdapters: z_2, `value`: RateAssetMutation) {
    writer.t("assetId")
    d_2.a.toJson(writer, customScalarAdapters, value.assetId)

    writer.t("referer")
    RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)

    writer.t("rating")
    d_2.b.toJson(writer, customScalarAdapters, value.rating)
  }
}
