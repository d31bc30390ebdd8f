/*
 * Turns the learner sessions query's JSON response into typed objects and back, following the
 * nesting Data → CoachingDashboardSession → FetchLearnerSession → PageInfo and a list of Edge →
 * Node. Each fromJson walks one object's keys with selectName against its RESPONSE_NAMES, hands
 * nested objects to the next adapter via obj(), and builds its result once no known key remains.
 * Node reads its __typename, then rewinds and lets the shared CoachingSessionData fragment adapter
 * decode the same object, so each node carries the fragment's fields. Each toJson writes every
 * field back in list order, nulls included.
 */
package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.LearnerSessionsQuery
import com.caltavik.felix.coaching.fragment.CoachingSessionDataImpl_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Decodes the learner sessions response one nesting level at a time, with one adapter per
 * object.
 */
object LearnerSessionsQuery_ResponseAdapter {
    /**
     * Root of the response. If coachingDashboardSession holds JSON null or is missing, decoding
     * yields a Data holding null rather than failing.
     */
    object Data : Adapter<LearnerSessionsQuery.Data> {
        /**
         * selectName returns a key's index in this list, so the when branches must keep this
         * order.
         */
        val RESPONSE_NAMES = listOf<String>("coachingDashboardSession")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearnerSessionsQuery.Data {
            var coachingDashboardSession: LearnerSessionsQuery.CoachingDashboardSession? = null
            // The loop ends once selectName no longer returns a listed index, so the JSON may give
            // its keys in any order.
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> coachingDashboardSession =
                            CoachingDashboardSession.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return LearnerSessionsQuery.Data(coachingDashboardSession)
        }

        /**
         * The key is written even for a null value, which nullable() emits as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearnerSessionsQuery.Data) {
            writer.name("coachingDashboardSession")
            CoachingDashboardSession.obj().nullable().toJson(writer, customScalarAdapters, value.coachingDashboardSession)
        }
    }

    object CoachingDashboardSession : Adapter<LearnerSessionsQuery.CoachingDashboardSession> {
        val RESPONSE_NAMES = listOf<String>("fetchLearnerSession")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearnerSessionsQuery.CoachingDashboardSession {
            var fetchLearnerSession: LearnerSessionsQuery.FetchLearnerSession? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> fetchLearnerSession =
                            FetchLearnerSession.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // fetchLearnerSession is required: if the key never appeared, the !! throws a
            // NullPointerException and the whole decode fails.
            return LearnerSessionsQuery.CoachingDashboardSession(fetchLearnerSession!!)
        }

        /**
         * There is no nullable() here, matching the non-null field; obj() wraps the nested fields
         * in their own JSON object.
         */
        override fun toJson(writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters, value: LearnerSessionsQuery.CoachingDashboardSession) {
            writer.name("fetchLearnerSession")
            FetchLearnerSession.obj().toJson(writer,
                    customScalarAdapters, value.fetchLearnerSession)
        }
    }

    object FetchLearnerSession : Adapter<LearnerSessionsQuery.FetchLearnerSession> {
        /**
         * Indices 0 and 1 are the counts, 2 is pageInfo and 3 is edges; the when below depends on
         * this order.
         */
        val RESPONSE_NAMES = listOf<String>("noPastSessionCount", "totalSessionCount", "pageInfo", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearnerSessionsQuery.FetchLearnerSession {
            var noPastSessionCount: Int? = null
            var totalSessionCount: Int? = null
            var pageInfo: LearnerSessionsQuery.PageInfo? = null
            var edges: List<LearnerSessionsQuery.Edge>? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // NullableIntAdapter turns a JSON null into a null count instead of throwing.
                    0 -> noPastSessionCount =
                            NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> totalSessionCount =
                            NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> pageInfo =
                            PageInfo.obj().fromJson(reader, customScalarAdapters)
                    // Only the list itself may be null: list() sits inside nullable(), so each
                    // element is decoded by Edge as a non-null object.
                    3 -> edges =
                            Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // pageInfo is the one required field here, enforced by !!. The counts and edges pass
            // through as null when absent.
            return LearnerSessionsQuery.FetchLearnerSession(noPastSessionCount, totalSessionCount,
                    pageInfo!!, edges)
        }

        /**
         * Writes all four keys in RESPONSE_NAMES order, with null values written as JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearnerSessionsQuery.FetchLearnerSession) {
            writer.name("noPastSessionCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.noPastSessionCount)
            writer.name("totalSessionCount")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalSessionCount)
            writer.name("pageInfo")
            PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name("edges")
            Edge.obj().list().nullable().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    object PageInfo : Adapter<LearnerSessionsQuery.PageInfo> {
        val RESPONSE_NAMES = listOf<String>("total", "endCursor", "hasNextPage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearnerSessionsQuery.PageInfo {
            var total: Int? = null
            var endCursor: String? = null
            var hasNextPage: Boolean? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> total =
                            NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> endCursor =
                            NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> hasNextPage =
                            NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing key and one set to JSON null both leave the matching field null.
            return LearnerSessionsQuery.PageInfo(total, endCursor, hasNextPage)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearnerSessionsQuery.PageInfo) {
            writer.name("total")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            writer.name("hasNextPage")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        }
    }

    object Edge : Adapter<LearnerSessionsQuery.Edge> {
        val RESPONSE_NAMES = listOf<String>("node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearnerSessionsQuery.Edge {
            var node: LearnerSessionsQuery.Node? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the node's whole object so Node.fromJson can rewind over
                    // it; nullable() lets an edge hold a null node.
                    0 -> node =
                            Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return LearnerSessionsQuery.Edge(node)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearnerSessionsQuery.Edge) {
            writer.name("node")
            // Uses the same obj(true).nullable() chain as decoding, so a null node is written as
            // JSON null.
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object Node : Adapter<LearnerSessionsQuery.Node> {
        /**
         * Only __typename is taken in this pass; the node's other keys are left to the fragment
         * adapter after the rewind.
         */
        val RESPONSE_NAMES = listOf<String>("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LearnerSessionsQuery.Node {
            var __typename: String? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 ->__typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The fragment adapter reads the same object again from its start
            reader.rewind()
            val coachingSessionData = CoachingSessionDataImpl_ResponseAdapter.CoachingSessionData.fromJson(reader,
                customScalarAdapters)

            // A node without __typename fails here on the !!, after the fragment has already been
            // decoded.
            return LearnerSessionsQuery.Node(__typename!!, coachingSessionData)
        }

        /**
         * The fragment adapter is called without obj(), so this call opens no extra JSON object
         * around the fragment's output.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LearnerSessionsQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            CoachingSessionDataImpl_ResponseAdapter.CoachingSessionData.toJson(writer,
                customScalarAdapters, value.coachingSessionData)
        }
    }
}
