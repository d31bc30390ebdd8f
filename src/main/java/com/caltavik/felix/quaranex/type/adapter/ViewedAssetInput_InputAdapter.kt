package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.apollo.adapter.dateTimeAdapter
import com.caltavik.felix.quaranex.type.ViewedAssetInput
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

/**
 * Write-only adapter: fromJson always throws, since this type is only sent as input.
 */
object ViewedAssetInput_InputAdapter : b_2<ViewedAssetInput> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ViewedAssetInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
            writer: g_2,
            customScalarAdapters: z_2,
            `value`: ViewedAssetInput,
    ) {
        // All three fields are written with no presence check, in the order assetId, referer,
        // time. time goes through dateTimeAdapter.
        writer.t("assetId")
        d_2.a.toJson(writer, customScalarAdapters, value.assetId)
        writer.t("referer")
        RepAssetActionReferer_ResponseAdapter.toJson(writer, customScalarAdapters, value.referer)
        writer.t("time")
        dateTimeAdapter.toJson(writer, customScalarAdapters, value.time)
    }
}
