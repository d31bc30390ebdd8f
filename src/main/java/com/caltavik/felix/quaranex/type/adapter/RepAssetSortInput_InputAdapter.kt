package com.caltavik.felix.quaranex.type.adapter

import com.caltavik.felix.quaranex.type.RepAssetSortInput
import m9.b_2
import m9.d_2
import m9.q0_2
import m9.z_2
import q9.f_2
import q9.g_2

/**
 * Serialises RepAssetSortInput as a request argument. It is write-only, so fromJson always throws.
 */
object RepAssetSortInput_InputAdapter : b_2<RepAssetSortInput> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): RepAssetSortInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
            writer: g_2,
            customScalarAdapters: z_2,
            `value`: RepAssetSortInput,
    ) {
        // Each field is written only when it is a q0_2.c_2. Otherwise its key is left out
        // entirely.
        if (value.sortOrder is q0_2.c_2) {
            writer.t("sortOrder")
            d_2.e(
			            d_2.b(
					            SortOrder_ResponseAdapter
					            )
			            ).toJson(writer, customScalarAdapters, value.sortOrder)
        }
        if (value.sortOn is q0_2.c_2) {
            writer.t("sortOn")
            d_2.e(
			            d_2.b(
					            RepAssetSortFields_ResponseAdapter
					            )
			            ).toJson(writer, customScalarAdapters, value.sortOn)
        }
    }
}
