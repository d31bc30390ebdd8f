package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.OperatorType
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object OperatorType_ResponseAdapter : b_2<OperatorType> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
            OperatorType = OperatorType.safeValueOf(reader.v()!!)

    override fun toJson(
        writer: g_2,
        customScalarAdapters: z_2,
        value: OperatorType,
    ) {
        // UNKNOWN__ is written as the literal "UNKNOWN__"; the unmatched input string was already
        // lost.
        writer.x(value.rawValue)
    }
}
