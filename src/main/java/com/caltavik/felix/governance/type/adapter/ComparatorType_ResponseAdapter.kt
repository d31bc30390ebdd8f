package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.ComparatorType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object ComparatorType_ResponseAdapter : b_2<ComparatorType> {
    /**
     * Throws NullPointerException if v() yields null; otherwise mapping is left to
     * ComparatorType.safeValueOf.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
            ComparatorType = ComparatorType.safeValueOf(reader.v()!!)

    override fun toJson(
        writer: g_2,
        customScalarAdapters: z_2,
        value: ComparatorType,
    ) {
        writer.x(value.rawValue)
    }
}
