/*
 * Converts a deserialized relationship response into EntityReviewersAssigned by passing the merged
 * list from getRlrs through a one-off Mapper.
 */
@file:JvmName("RLRResponseKt")

package com.caltavik.felix.datasource.responses

import com.caltavik.felix.beans.enity.EntityReviewersAssigned
import com.caltavik.felix.datasource.mappers.Mapper

fun mapRlrResponse(response: RLRResponse): EntityReviewersAssigned =
    object : Mapper<RLRResponse, EntityReviewersAssigned> {
        override fun map(data: RLRResponse) = EntityReviewersAssigned(data.getRlrs())
    }.map(response)
