package com.caltavik.felix.widget.adapter

import com.caltavik.felix.widget.GetWidgetByIdQuery
import m9.b_2
import m9.d_2
import m9.z_2
import q9.f_2
import q9.g_2

object GetWidgetByIdQuery_VariablesAdapter : b_2<GetWidgetByIdQuery> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): GetWidgetByIdQuery {
        // Always throws: these variables are only ever serialized, never parsed.
        error("Input type used in output position")
    }

    override fun toJson(writer: g_2, customScalarAdapters: z_2, value: GetWidgetByIdQuery) {
    // "id" is the only variable written.
    writer.t("id")
    d_2.a.toJson(writer, customScalarAdapters, value.id)
    }
}
