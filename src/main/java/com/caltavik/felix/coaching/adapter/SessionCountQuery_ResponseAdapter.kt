/*
 * Parses the SessionCountQuery response into Data and writes it back in the same shape. Data has
 * an optional coachingDashboardSession, which holds a required fetchActiveClosedSessionStats with
 * two nullable counts. Each fromJson collects fields into local variables by their index in
 * RESPONSE_NAMES and stops when selectName returns no handled index. It then builds the model, and
 * toJson writes every field, nulls included.
 */
package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.SessionCountQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable

object SessionCountQuery_ResponseAdapter {
    object Data : Adapter<SessionCountQuery.Data> {
        val RESPONSE_NAMES = listOf<String>("coachingDashboardSession")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionCountQuery.Data {
            var coachingDashboardSession: SessionCountQuery.CoachingDashboardSession? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // nullable() means an explicit JSON null and a missing key both yield a Data
                    // whose coachingDashboardSession is null.
                    0 -> coachingDashboardSession =
                            CoachingDashboardSession.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return SessionCountQuery.Data(coachingDashboardSession)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionCountQuery.Data) {
            writer.name("coachingDashboardSession")
            CoachingDashboardSession.obj().nullable().toJson(writer, customScalarAdapters, value.coachingDashboardSession)
        }
    }

    object CoachingDashboardSession : Adapter<SessionCountQuery.CoachingDashboardSession> {
        val RESPONSE_NAMES = listOf<String>("fetchActiveClosedSessionStats")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionCountQuery.CoachingDashboardSession {
            var fetchActiveClosedSessionStats: SessionCountQuery.FetchActiveClosedSessionStats? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> fetchActiveClosedSessionStats =
                            FetchActiveClosedSessionStats.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The stats object is required: a response lacking fetchActiveClosedSessionStats makes
            // !! throw NullPointerException, which propagates out through Data.fromJson.
            return SessionCountQuery.CoachingDashboardSession(fetchActiveClosedSessionStats!!)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionCountQuery.CoachingDashboardSession) {
            writer.name("fetchActiveClosedSessionStats")
            FetchActiveClosedSessionStats.obj().toJson(writer, customScalarAdapters, value.fetchActiveClosedSessionStats)
        }
    }

    object FetchActiveClosedSessionStats : Adapter<SessionCountQuery.FetchActiveClosedSessionStats> {
        /**
         * Index 0 maps to the active count and 1 to the closed count in the when below, so list
         * order and branch numbers must change together.
         */
        val RESPONSE_NAMES = listOf<String>("totalActiveSessionsCount", "totalClosedSessionsCount")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SessionCountQuery.FetchActiveClosedSessionStats {
            var totalActiveSessionsCount: Int? = null
            var totalClosedSessionsCount: Int? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // Both counts accept null or absence: {"totalActiveSessionsCount": 4} yields
                    // active 4 and closed null.
                    0 -> totalActiveSessionsCount =
                            NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> totalClosedSessionsCount =
                            NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return SessionCountQuery.FetchActiveClosedSessionStats(totalActiveSessionsCount, totalClosedSessionsCount)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SessionCountQuery.FetchActiveClosedSessionStats) {
            // Null counts are written as explicit JSON nulls, not omitted, so the written object
            // always has both keys.
            writer.name("totalActiveSessionsCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalActiveSessionsCount)
            writer.name("totalClosedSessionsCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalClosedSessionsCount)
        }
    }
}
