/*
 * Maps the reviewer sessions query's JSON response to typed objects and back, through the chain
 * Data → CoachingDashboardSession → FetchReviewerSession → PageInfo plus a list of Edge → Node.
 * Every fromJson steps through one object's keys with selectName and its RESPONSE_NAMES, passes
 * nested objects to the next adapter through obj(), and builds its result once no known key
 * remains. Node takes __typename, rewinds, and hands the same object to the shared
 * CoachingSessionData fragment adapter, so each node carries the fragment's fields. Each toJson
 * writes all of its fields back in list order, null values included.
 */
package com.caltavik.felix.coaching.adapter

import com.caltavik.felix.coaching.ReviewerSessionsQuery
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
 * Decodes the reviewer sessions response one nesting level at a time, with one adapter per
 * object.
 */
object ReviewerSessionsQuery_ResponseAdapter {
    /**
     * Top of the response tree. A null or missing coachingDashboardSession gives a Data holding
     * null instead of an error.
     */
    object Data : Adapter<ReviewerSessionsQuery.Data> {
        /**
         * The when branches match keys by their index in this list, so the list order and the
         * branches must change together.
         */
        val RESPONSE_NAMES = listOf<String>("coachingDashboardSession")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewerSessionsQuery.Data {
            var coachingDashboardSession: ReviewerSessionsQuery.CoachingDashboardSession? = null
            // The loop stops when selectName returns no listed index, so keys may arrive in any
            // order.
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> coachingDashboardSession =
                            CoachingDashboardSession.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ReviewerSessionsQuery.Data(coachingDashboardSession)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReviewerSessionsQuery.Data) {
            writer.name("coachingDashboardSession")
            // The key is written even when the value is null; nullable() then writes JSON null.
            CoachingDashboardSession.obj().nullable().toJson(writer, customScalarAdapters, value.coachingDashboardSession)
        }
    }

    object CoachingDashboardSession : Adapter<ReviewerSessionsQuery.CoachingDashboardSession> {
        val RESPONSE_NAMES = listOf<String>("fetchReviewerSession")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewerSessionsQuery.CoachingDashboardSession {
            var fetchReviewerSession: ReviewerSessionsQuery.FetchReviewerSession? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    0 -> fetchReviewerSession =
                            FetchReviewerSession.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // fetchReviewerSession must be present: a missing key makes the !! throw a
            // NullPointerException, and decoding of the whole response stops.
            return ReviewerSessionsQuery.CoachingDashboardSession(fetchReviewerSession!!)
        }

        override fun toJson(writer: JsonWriter,
                customScalarAdapters: CustomScalarAdapters, value: ReviewerSessionsQuery.CoachingDashboardSession) {
            writer.name("fetchReviewerSession")
            // obj() opens a JSON object for the nested fields. There is no nullable() because the
            // field cannot be null.
            FetchReviewerSession.obj().toJson(writer,
                    customScalarAdapters, value.fetchReviewerSession)
        }
    }

    object FetchReviewerSession : Adapter<ReviewerSessionsQuery.FetchReviewerSession> {
        /**
         * Positions 0 and 1 map to the counts, 2 to pageInfo and 3 to edges; the when below relies
         * on these positions.
         */
        val RESPONSE_NAMES = listOf<String>("noPastSessionCount", "totalSessionCount", "pageInfo", "edges")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewerSessionsQuery.FetchReviewerSession {
            var noPastSessionCount: Int? = null
            var totalSessionCount: Int? = null
            var pageInfo: ReviewerSessionsQuery.PageInfo? = null
            var edges: List<ReviewerSessionsQuery.Edge>? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // NullableIntAdapter decodes a JSON null count to null.
                    0 -> noPastSessionCount =
                            NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> totalSessionCount =
                            NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> pageInfo =
                            PageInfo.obj().fromJson(reader, customScalarAdapters)
                    // nullable() wraps list(), so edges as a whole may be null while every element
                    // is a non-null object decoded by Edge.
                    3 -> edges =
                            Edge.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Of the four fields only pageInfo is required, checked by !!. The rest stay null if
            // their keys are absent.
            return ReviewerSessionsQuery.FetchReviewerSession(noPastSessionCount, totalSessionCount,
                    pageInfo!!, edges)
        }

        /**
         * Writes the four keys in RESPONSE_NAMES order; null values become JSON null.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReviewerSessionsQuery.FetchReviewerSession) {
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

    /**
     * Paging details of the reviewer list. Every field is nullable, so decoding this object never
     * enforces a required key.
     */
    object PageInfo : Adapter<ReviewerSessionsQuery.PageInfo> {
        val RESPONSE_NAMES = listOf<String>("total", "endCursor", "hasNextPage")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewerSessionsQuery.PageInfo {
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

            // total, endCursor and hasNextPage each stay null when their key is missing or holds
            // JSON null.
            return ReviewerSessionsQuery.PageInfo(total, endCursor, hasNextPage)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReviewerSessionsQuery.PageInfo) {
            writer.name("total")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
            writer.name("endCursor")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
            writer.name("hasNextPage")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
        }
    }

    object Edge : Adapter<ReviewerSessionsQuery.Edge> {
        val RESPONSE_NAMES = listOf<String>("node")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewerSessionsQuery.Edge {
            var node: ReviewerSessionsQuery.Node? = null
            while(true) {
                when(reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) buffers the whole node object, which Node.fromJson needs for its
                    // rewind; nullable() admits a null node.
                    0 -> node =
                            Node.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ReviewerSessionsQuery.Edge(node)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReviewerSessionsQuery.Edge) {
            writer.name("node")
            // The same obj(true).nullable() chain as in decoding writes a null node as JSON null.
            Node.obj(true).nullable().toJson(writer, customScalarAdapters, value.node)
        }
    }

    object Node : Adapter<ReviewerSessionsQuery.Node> {
        /**
         * This first pass takes only __typename; the node's other keys are read by the fragment
         * adapter after the rewind.
         */
        val RESPONSE_NAMES = listOf<String>("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReviewerSessionsQuery.Node {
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

            // __typename is required: without it the !! throws, after the fragment has already
            // been read.
            return ReviewerSessionsQuery.Node(__typename!!, coachingSessionData)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReviewerSessionsQuery.Node) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No obj() wrapper is used here, so this call opens no extra JSON object around the
            // fragment's output.
            CoachingSessionDataImpl_ResponseAdapter.CoachingSessionData.toJson(writer,
                customScalarAdapters, value.coachingSessionData)
        }
    }
}
