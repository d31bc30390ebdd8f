package com.caltavik.felix.basecoaching.adapter

import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.basecoaching.type.adapter.ReviewFilter_InputAdapter
import m9.b_2
import m9.d_2
import m9.q0_2
import m9.z_2
import q9.f_2
import q9.g_2

/**
 * Writes the query's variables. Reading them back is unsupported and always throws.
 */
object ListReviewQuery_VariablesAdapter : b_2<ListReviewQuery> {
    override fun fromJson(reader: f_2, customScalarAdapters: z_2): ListReviewQuery {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
            writer: g_2,
            customScalarAdapters: z_2,
            `value`: ListReviewQuery,
    ) {
        // filter is always written, unlike from and size below.
        writer.t("filter")
        d_2.d(
		        ReviewFilter_InputAdapter, false, 1, null
		        ).toJson(writer, customScalarAdapters, value.filter)
        // from and size are written only when each is a q0_2.c_2. Otherwise the key is skipped
        // rather than written as null.
        if (value.from is q0_2.c_2) {
            writer.t("from")
            d_2.e(
			            d_2.k
			            ).toJson(writer, customScalarAdapters, value.from)
        }
        if (value.size is q0_2.c_2) {
            writer.t("size")
            d_2.e(
			            d_2.k
			            ).toJson(writer, customScalarAdapters, value.size)
        }
    }
}
