package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.ScoreBy
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object ScoreBy_ResponseAdapter : b_2<ScoreBy> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
            ScoreBy = ScoreBy.safeValueOf(reader.v()!!)

    override fun toJson(
        writer: g_2,
        customScalarAdapters: z_2,
        value: ScoreBy,
    ) {
        // Writes rawValue as is, so UNKNOWN__ is sent as that literal, not the original input.
        writer.x(value.rawValue)
    }
}
