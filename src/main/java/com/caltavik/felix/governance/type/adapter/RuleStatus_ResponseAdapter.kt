package com.caltavik.felix.governance.type.adapter

import com.caltavik.felix.governance.type.RuleStatus
import m9.b_2
import m9.z_2
import q9.f_2
import q9.g_2

object RuleStatus_ResponseAdapter : b_2<RuleStatus> {
    /**
     * A null from v() throws NullPointerException; unrecognized strings become
     * RuleStatus.UNKNOWN__ instead.
     */
    override fun fromJson(reader: f_2, customScalarAdapters: z_2):
            RuleStatus = RuleStatus.safeValueOf(reader.v()!!)

    override fun toJson(
        writer: g_2,
        customScalarAdapters: z_2,
        value: RuleStatus,
    ) {
        writer.x(value.rawValue)
    }
}
