package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.ModuleType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object ModuleType_ResponseAdapter : b_2<ModuleType> {
    /**
     * Throws NullPointerException if v() yields null; otherwise mapping is left to
     * ModuleType.safeValueOf.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
            ModuleType = ModuleType.safeValueOf(reader.v()!!)

    override fun toJson(
        writer: g_2,
        customScalarAdapters: z_2,
        value: ModuleType,
    ) {
        writer.x(value.rawValue)
    }
}
