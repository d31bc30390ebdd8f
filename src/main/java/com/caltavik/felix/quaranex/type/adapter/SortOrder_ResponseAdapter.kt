package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.SortOrder
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object SortOrder_ResponseAdapter : b_2<SortOrder> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): SortOrder {
        // Throws on a null value. Non-null strings go to safeValueOf.
        val rawValue = reader.v()!!
        return SortOrder.safeValueOf(rawValue)
    }

    override fun toJson(
            writer: g_2,
            customScalarAdapters: z_2,
            `value`: SortOrder,
    ) {
        // Writes rawValue, the same string fromJson reads.
        writer.x(value.rawValue)
    }
}
