package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.ScoreType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object ScoreType_ResponseAdapter : b_2<ScoreType> {
    /**
     * Null from v() throws NullPointerException; unmatched strings map to ScoreType.UNKNOWN__
     * without error.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
            ScoreType = ScoreType.safeValueOf(reader.v()!!)

    override fun toJson(
        writer: g_2,
        customScalarAdapters: z_2,
        value: ScoreType,
    ) {
        writer.x(value.rawValue)
    }
}
