package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepHubView
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object RepHubView_ResponseAdapter : b_2<RepHubView> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RepHubView {
        // The !! throws if the read value is null. Any non-null string is passed on to
        // safeValueOf.
        val rawValue = reader.v()!!
        return RepHubView.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: g_2,
            customScalarAdapters: z_2,
            `value`: RepHubView,
    ) {
        // Writes rawValue, the same string fromJson consumes, so values round-trip unchanged.
        writer.x(value.rawValue)
    }
}
