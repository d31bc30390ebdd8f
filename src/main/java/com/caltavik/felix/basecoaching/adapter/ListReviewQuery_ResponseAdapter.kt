/*
 * Converts the JSON response of ListReviewQuery to and from its Kotlin model classes, with one
 * Adapter object per selection level. Reading starts at Data and descends through ReviewWrapper,
 * ListReviews and Review, then into Module, ModuleActivity, OnMissionActivity, MissionOutcome,
 * Reviewer, MissionAttempt and Outcome. Each adapter hands nested objects to the next one.
 * Adapters that also read named fragments call reader.rewind(), so they depend on their caller
 * wrapping them with obj(true), which buffers the object so it can be read more than once. Writing
 * mirrors reading: each toJson emits only its fields, into an object its caller opens.
 */
package com.caltavik.felix.basecoaching.adapter

import com.caltavik.felix.basecoaching.ListReviewQuery
import com.caltavik.felix.basecoaching.fragment.EntitySessionSummaryGQLImpl_ResponseAdapter
import com.caltavik.felix.basecoaching.fragment.EntityStaticGQLImpl_ResponseAdapter
import com.caltavik.felix.basecoaching.fragment.EntitySummaryGQLImpl_ResponseAdapter
import com.caltavik.felix.basecoaching.fragment.EntityVersionDataGQLImpl_ResponseAdapter
import com.caltavik.felix.basecoaching.fragment.RLRGQLImpl_ResponseAdapter
import com.caltavik.felix.basecoaching.fragment.ReviewerSessionSummaryGQLImpl_ResponseAdapter
import com.caltavik.felix.basecoaching.type.adapter.ReviewConsiderationState_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

object ListReviewQuery_ResponseAdapter {
    /**
     * Maps one review object. Module and moduleActivity are read through buffered obj(true)
     * adapters because Module and ModuleActivity rewind the reader to read their fragments.
     */
    object Review : Adapter<ListReviewQuery.Review> {
        /**
         * A name's index in this list is the number selectName returns and the when branches below
         * match on. Reordering entries here, or in any RESPONSE_NAMES list in this object, means
         * renumbering those branches.
         */
        val RESPONSE_NAMES:List<String> = listOf(
            "__typename","moduleId","reviewConsiderationState","userId","module","moduleActivity"
        )
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ListReviewQuery.Review {
            // Each field starts as null so the constructor call after the loop can tell which keys
            // were present in the JSON.
            var __typename:String? = null
            var moduleId:String? = null
            var reviewConsiderationState:com.caltavik.felix.basecoaching.type.ReviewConsiderationState? = null
            var userId:String? = null
            var module:ListReviewQuery.Module? = null
            var moduleActivity:ListReviewQuery.ModuleActivity? = null
            // Fields are read in whatever order the JSON gives them, and a repeated key overwrites
            // the earlier value. The else branch ends the loop once selectName finds no further
            // listed name in the object.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> moduleId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // reviewConsiderationState and moduleActivity accept JSON null and stay null
                    // when the key is absent, unlike the other fields of this object.
                    2 -> reviewConsiderationState = ReviewConsiderationState_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
                    3 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    4 -> module = Module.obj(true).fromJson(reader, customScalarAdapters)
                    5 -> moduleActivity = ModuleActivity.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The !! on __typename, moduleId, userId and module throws NullPointerException if the
            // response lacked any of them, so a partial object never becomes a Review.
            return ListReviewQuery.Review(
                __typename = __typename!!,
                moduleId = moduleId!!,
                reviewConsiderationState = reviewConsiderationState,
                userId = userId!!,
                module = module!!,
                moduleActivity = moduleActivity
            )
        }

        /**
         * Writes only the fields, in RESPONSE_NAMES order. The enclosing braces come from the
         * obj() wrapper that callers such as ListReviews put around this adapter.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListReviewQuery.Review
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("moduleId")
            StringAdapter.toJson(writer, customScalarAdapters, value.moduleId)
            writer.name("reviewConsiderationState")
            ReviewConsiderationState_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.reviewConsiderationState)
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("module")
            Module.obj(true).toJson(writer, customScalarAdapters, value.module)
            writer.name("moduleActivity")
            ModuleActivity.obj(true).nullable().toJson(writer, customScalarAdapters, value.moduleActivity)

        }
    }

    /**
     * Maps the paged list wrapper. Cursor, hasMore and numTotalObjects are required, while reviews
     * may be missing or null.
     */
    object ListReviews : Adapter<ListReviewQuery.ListReviews> {
        val RESPONSE_NAMES:List<String> = listOf(
            "__typename","cursor","hasMore","numTotalObjects","reviews"
        )
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ListReviewQuery.ListReviews {
            var __typename:String? = null
            var cursor:Int? = null
            var hasMore:Boolean? = null
            var numTotalObjects:Int? = null
            var reviews:List<ListReviewQuery.Review?>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cursor = IntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> hasMore = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    3 -> numTotalObjects = IntAdapter.fromJson(reader, customScalarAdapters)
                    // The two nullable() layers differ: the outer lets the whole list be null, and
                    // the inner lets single entries be null. So "reviews": [{...}, null] yields a
                    // two-element list whose second item is null. Review uses plain obj() because
                    // its own fromJson never rewinds.
                    4 -> reviews = Review.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Cursor, hasMore and numTotalObjects go through !!, so a response missing any of them
            // fails with NullPointerException. A missing reviews key simply leaves reviews null.
            return ListReviewQuery.ListReviews(
                __typename = __typename!!,
                cursor = cursor!!,
                hasMore = hasMore!!,
                numTotalObjects = numTotalObjects!!,
                reviews = reviews
            )
        }

        /**
         * Writes cursor and numTotalObjects as JSON numbers and hasMore as a boolean. Reviews is
         * written either as null or as an array that may contain null entries.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListReviewQuery.ListReviews
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("cursor")
            IntAdapter.toJson(writer, customScalarAdapters, value.cursor)
            writer.name("hasMore")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMore)
            writer.name("numTotalObjects")
            IntAdapter.toJson(writer, customScalarAdapters, value.numTotalObjects)
            writer.name("reviews")
            Review.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.reviews)
        }

    }


    /**
     * Holds a reviewer's __typename together with the RLRGQL fragment parsed from the same JSON
     * object.
     */
    object Reviewer : Adapter<ListReviewQuery.Reviewer> {
        val RESPONSE_NAMES:List<String> = listOf(
            "__typename"
        )
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ListReviewQuery.Reviewer {
            var __typename:String? = null
            // Only __typename is picked out in this loop. The other keys of the object are left to
            // the fragment adapter, which reads them after the rewind.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The fragment reads the same object again from its start
            reader.rewind()
            // The rewind works only because MissionOutcome reads each reviewer through obj(true),
            // which supplies a buffered reader.
            val rLRGQL = RLRGQLImpl_ResponseAdapter.RLRGQL.fromJson(reader, customScalarAdapters)
            return ListReviewQuery.Reviewer(
                __typename = __typename!!,
                rLRGQL = rLRGQL,
            )
        }

        /**
         * The fragment adapter writes its fields into the same open object right after __typename,
         * so the output is one flat JSON object, not a nested one.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListReviewQuery.Reviewer
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            RLRGQLImpl_ResponseAdapter.RLRGQL.toJson(writer, customScalarAdapters, value.rLRGQL)

        }

    }

    /**
     * Reads the activity's typename first. It then reads the MissionActivity inline fragment only
     * when the type matches, and the EntitySummaryGQL fragment in every case, all from the same
     * buffered object.
     */
    object ModuleActivity : Adapter<ListReviewQuery.ModuleActivity> {
        val RESPONSE_NAMES:List<String> = listOf(
            "__typename"
        )
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ListReviewQuery.ModuleActivity {
            var __typename:String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Stays null for any typename that the possibleTypes check below rejects.
            var onMissionActivity:ListReviewQuery.OnMissionActivity? = null
            // Unlike the other adapters, a missing __typename fails here with
            // IllegalStateException, because the type check below needs a value.
            check(__typename != null) { "__typename was not found" }
            // The inline fragment is only read when the concrete type is a MissionActivity
            if (possibleTypes("MissionActivity").evaluate(customScalarAdapters.adapterContext.variables(),
                            __typename, customScalarAdapters.adapterContext, null))
            {
                // Each fragment read starts with its own rewind, because the preceding read has
                // moved the reader forward. With __typename "MissionActivity" the reader is
                // rewound twice. With any other typename only the rewind before EntitySummaryGQL
                // runs.
                reader.rewind()
                onMissionActivity = OnMissionActivity.fromJson(reader, customScalarAdapters)
            }
            reader.rewind()
            val entitySummaryGQL = EntitySummaryGQLImpl_ResponseAdapter.EntitySummaryGQL.fromJson(reader, customScalarAdapters)
            return ListReviewQuery.ModuleActivity(
                __typename = __typename,
                onMissionActivity = onMissionActivity,
                entitySummaryGQL = entitySummaryGQL,
            )
        }

        /**
         * Mirrors fromJson. The inline fragment's fields are written only when onMissionActivity
         * was set, so a value read with a non-matching typename is written back without them.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListReviewQuery.ModuleActivity
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            if (value.onMissionActivity != null) { OnMissionActivity.toJson(writer, customScalarAdapters, value.onMissionActivity) }
            EntitySummaryGQLImpl_ResponseAdapter.EntitySummaryGQL.toJson(writer, customScalarAdapters, value.entitySummaryGQL)

        }
    }

    /**
     * Reads two fragments, EntityStaticGQL and EntityVersionDataGQL, from one buffered object that
     * the caller supplies through obj(true).
     */
    object Module : Adapter<ListReviewQuery.Module> {
        val RESPONSE_NAMES:List<String> = listOf(
            "__typename"
        )
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ListReviewQuery.Module {
            var __typename:String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Returns to the start of the object so the fragment adapter sees every key, including
            // those the loop above passed over.
            reader.rewind()
            val entityStaticGQL = EntityStaticGQLImpl_ResponseAdapter.EntityStaticGQL.fromJson(reader, customScalarAdapters)
            // A second rewind is needed because reading the first fragment has already moved the
            // reader forward.
            reader.rewind()
            val entityVersionDataGQL = EntityVersionDataGQLImpl_ResponseAdapter.EntityVersionDataGQL.fromJson(reader, customScalarAdapters)
            return ListReviewQuery.Module(
                __typename = __typename!!,
                entityStaticGQL = entityStaticGQL,
                entityVersionDataGQL = entityVersionDataGQL,
            )
        }

        /**
         * Writes __typename and then both fragments' fields into one object, in the same order
         * fromJson reads them.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListReviewQuery.Module
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            EntityStaticGQLImpl_ResponseAdapter.EntityStaticGQL.toJson(writer, customScalarAdapters, value.entityStaticGQL)
            EntityVersionDataGQLImpl_ResponseAdapter.EntityVersionDataGQL.toJson(writer, customScalarAdapters, value.entityVersionDataGQL)

        }

    }


    /**
     * ListReviews is read with unbuffered obj() because it never rewinds. A missing listReviews
     * key throws NullPointerException at the !! below.
     */
    object ReviewWrapper : Adapter<ListReviewQuery.ReviewWrapper> {
        val RESPONSE_NAMES:List<String> = listOf(
            "__typename","listReviews"
        )
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ListReviewQuery.ReviewWrapper {
            var __typename:String? = null
            var listReviews:ListReviewQuery.ListReviews? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> listReviews = ListReviews.obj().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListReviewQuery.ReviewWrapper(
                __typename = __typename!!,
                listReviews = listReviews!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListReviewQuery.ReviewWrapper
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("listReviews")
            ListReviews.obj().toJson(writer, customScalarAdapters, value.listReviews)

        }
    }

    /**
     * Runs only after ModuleActivity has matched the MissionActivity type and rewound. Because
     * RESPONSE_NAMES includes __typename, the type name is read again from the same object.
     */
    object OnMissionActivity : Adapter<ListReviewQuery.OnMissionActivity> {
        val RESPONSE_NAMES:List<String> = listOf(
            "__typename","missionOutcome","missionAttempts","lastActivityOn"
        )
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ListReviewQuery.OnMissionActivity {
            var __typename:String? = null
            var missionOutcome:ListReviewQuery.MissionOutcome? = null
            var missionAttempts:List<ListReviewQuery.MissionAttempt?>? = null
            var lastActivityOn:Any? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // missionOutcome has no nullable() wrapper and goes through !!, so it must be
                    // present and non-null. missionAttempts has the same two-layer nullability as
                    // reviews in ListReviews.
                    1 -> missionOutcome = MissionOutcome.obj().fromJson(reader, customScalarAdapters)
                    2 -> missionAttempts = MissionAttempt.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
                    // lastActivityOn is kept untyped: NullableAnyAdapter returns whatever JSON
                    // value is present, including null, and toJson writes that value back out.
                    3 -> lastActivityOn = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListReviewQuery.OnMissionActivity(
                __typename = __typename!!,
                missionOutcome = missionOutcome!!,
                missionAttempts = missionAttempts,
                lastActivityOn = lastActivityOn
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListReviewQuery.OnMissionActivity
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("missionOutcome")
            MissionOutcome.obj().toJson(writer, customScalarAdapters, value.missionOutcome)
            writer.name("missionAttempts")
            MissionAttempt.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.missionAttempts)
            writer.name("lastActivityOn")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.lastActivityOn)

        }
    }

    /**
     * Outcome is wrapped in obj(true) because Outcome's fromJson rewinds for its fragments. The
     * nullable() wrapper lets an attempt have no outcome.
     */
    object MissionAttempt : Adapter<ListReviewQuery.MissionAttempt> {
        val RESPONSE_NAMES:List<String> = listOf(
            "__typename","outcome"
        )
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ListReviewQuery.MissionAttempt {
            var __typename:String? = null
            var outcome:ListReviewQuery.Outcome? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> outcome = Outcome.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListReviewQuery.MissionAttempt(
                __typename = __typename!!,
                outcome = outcome
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListReviewQuery.MissionAttempt
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("outcome")
            Outcome.obj(true).nullable().toJson(writer, customScalarAdapters, value.outcome)

        }
    }

    /**
     * Combines two session-summary fragments read from the same buffered object, each preceded by
     * its own rewind.
     */
    object Outcome : Adapter<ListReviewQuery.Outcome> {
        val RESPONSE_NAMES:List<String> = listOf(
            "__typename"
        )
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ListReviewQuery.Outcome {
            var __typename:String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both fragment reads below need a rewind, because each one moves the reader forward
            // from the object's start.
            reader.rewind()
            val entitySessionSummaryGQL = EntitySessionSummaryGQLImpl_ResponseAdapter.EntitySessionSummaryGQL.fromJson(reader, customScalarAdapters)
            reader.rewind()
            val reviewerSessionSummaryGQL = ReviewerSessionSummaryGQLImpl_ResponseAdapter.ReviewerSessionSummaryGQL.fromJson(reader, customScalarAdapters)
            return ListReviewQuery.Outcome(
                __typename = __typename!!,
                entitySessionSummaryGQL = entitySessionSummaryGQL,
                reviewerSessionSummaryGQL = reviewerSessionSummaryGQL,
            )
        }

        /**
         * Writes both fragments' fields into one object after __typename, so the two fragments
         * share a single JSON object on output.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListReviewQuery.Outcome
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            EntitySessionSummaryGQLImpl_ResponseAdapter.EntitySessionSummaryGQL.toJson(writer, customScalarAdapters, value.entitySessionSummaryGQL)
            ReviewerSessionSummaryGQLImpl_ResponseAdapter.ReviewerSessionSummaryGQL.toJson(writer, customScalarAdapters, value.reviewerSessionSummaryGQL)

        }
    }

    /**
     * Holds the required list of reviewers for a mission outcome.
     */
    object MissionOutcome : Adapter<ListReviewQuery.MissionOutcome> {
        val RESPONSE_NAMES:List<String> = listOf(
            "__typename","reviewers"
        )
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ListReviewQuery.MissionOutcome {
            var __typename:String? = null
            var reviewers:List<ListReviewQuery.Reviewer>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    // There is no nullable() wrapper, so neither the list nor any element may be
                    // null. Each element gets obj(true) so Reviewer can rewind for its RLRGQL
                    // fragment.
                    1 -> reviewers = Reviewer.obj(true).list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing reviewers key throws NullPointerException at the !!, while an empty array
            // is accepted and gives an empty list.
            return ListReviewQuery.MissionOutcome(
                __typename = __typename!!,
                reviewers = reviewers!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListReviewQuery.MissionOutcome
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("reviewers")
            Reviewer.obj(true).list().toJson(writer, customScalarAdapters, value.reviewers)

        }
    }

    /**
     * Entry adapter for the query's data object. Because reviewWrapper is nullable, a missing key
     * and a JSON null both yield a Data whose reviewWrapper is null rather than an error.
     */
    object Data : Adapter<ListReviewQuery.Data> {
        val RESPONSE_NAMES:List<String> = listOf(
            "reviewWrapper"
        )
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): ListReviewQuery.Data {
            var reviewWrapper:ListReviewQuery.ReviewWrapper? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> reviewWrapper = ReviewWrapper.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return ListReviewQuery.Data(
                reviewWrapper = reviewWrapper
            )
        }

        /**
         * Writes reviewWrapper either as null or as a full object opened by its obj() wrapper.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: ListReviewQuery.Data
        ) {
            writer.name("reviewWrapper")
            ReviewWrapper.obj().nullable().toJson(writer, customScalarAdapters, value.reviewWrapper)

        }
    }
}
