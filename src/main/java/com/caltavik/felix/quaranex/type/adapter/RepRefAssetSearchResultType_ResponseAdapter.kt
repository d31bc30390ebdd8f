package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepRefAssetSearchResultType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object RepRefAssetSearchResultType_ResponseAdapter : b_2<RepRefAssetSearchResultType> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RepRefAssetSearchResultType {
        // A null value fails here through !!. Any non-null string is mapped by safeValueOf.
        val rawValue = reader.v()!!
        return RepRefAssetSearchResultType.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: g_2,
            customScalarAdapters: z_2,
            `value`: RepRefAssetSearchResultType,
    ) {
        // Emits rawValue, matching what fromJson reads, so the string survives a round trip.
        writer.x(value.rawValue)
    }
}
