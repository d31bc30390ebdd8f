/*
 * Serializes the SessionCountQuery variables as JSON for the request. companyId, orgId and userId
 * are written as plain strings, and mode goes through Mode_ResponseAdapter. Every key is written
 * on each call, and reading variables back always throws.
 */
package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.SessionCountQuery
import com.caltavik.felix.coaching.type.adapter.Mode_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SessionCountQuery_VariablesAdapter : Adapter<SessionCountQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionCountQuery = 
       throw IllegalStateException("Input type used in output position")

    /**
     * No variable here is wrapped in Optional, so unlike the other variables adapters there is no
     * presence check and all four keys always appear.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionCountQuery) {
        writer.name("companyId")
        StringAdapter.toJson(writer, customScalarAdapters, value.companyId)
        writer.name("mode")
        // The JSON written for mode comes from Mode_ResponseAdapter's toJson, not from
        // StringAdapter.
        Mode_ResponseAdapter.toJson(writer,
                customScalarAdapters, value.mode)
        writer.name("orgId")
        StringAdapter.toJson(writer, customScalarAdapters, value.orgId)
        writer.name("userId")
        StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    }
}
