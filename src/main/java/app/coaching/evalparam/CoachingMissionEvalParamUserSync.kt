/*
 * Parses per-user eval parameter answers from a sync JSON payload and inserts only the ones the
 * local database should take. The USER_EVAL_PARAM keys select the arrays, and prepareItems
 * deserializes each element directly into a CoachingMissionEvalParamUser. Before writing,
 * emitItems checks each item with hasPendingReview against the stored rows and the reviewer
 * session summary. Items that pass are inserted in one insertListIds call, and the emitter then
 * completes or receives the SQLException.
 */
package app.coaching.evalparam

import android.database.SQLException
import app.jsonparse.BaseJsonParser
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.caltavik.android.database.MTDatabase
import com.caltavik.android.database.entities.coaching.nodes.evalparam.CoachingMissionEvalParamUser
import com.caltavik.android.database.entities.coaching.session.reviewer.CoachingMissionReviewerSessionSummary
import com.caltavik.android.parser.dwo.coaching.session.ReviewerEvaluationVo
import io.reactivex.CompletableEmitter

internal class CoachingMissionEvalParamUserSync(
    private val database: MTDatabase,
    private val gson: Gson
) :
    BaseJsonParser<String, String, Any?>() {
    override fun resolveItems(idSet: Set<String>): Pair<List<String>, List<String>> {
        return Pair(emptyList(), emptyList())
    }

    override fun List<String>.prepareItems(
        jsonObject: JsonObject
    ): List<CoachingMissionEvalParamUser> {
        val itemList = map { key ->
            parseUsers(jsonObject.getAsJsonArray(key))
        }

        return itemList.flatten()
    }

    override fun getKnownKeys(): List<String> = arrayListOf(
        "USER_EVAL_PARAM_TEXT",
        "USER_EVAL_PARAM_MCQ",
        "USER_EVAL_PARAM_MCQ_MS",
        "USER_EVAL_PARAM_RATING",
        "USER_EVAL_PARAM_NUMERIC_TEXT",
        "USER_EVAL_PARAM_EPOCH_TEXT",
        "USER_EVAL_PARAM_ALPHA_TEXT"
    )

    override fun List<Any?>.emitItems(
        emitter: CompletableEmitter
    ) {

        try {
            // hasPendingReview runs two DAO queries per item inside the try, so a SQLException
            // from those lookups is also reported through the emitter.
            database.coachingEvalParamUserDao().insertListIds(
                filterIsInstance<CoachingMissionEvalParamUser>().filter { item -> hasPendingReview(item as CoachingMissionEvalParamUser) })

            emitter.onComplete()
        } catch (e: SQLException) {
            emitter.onError(e)
        }
    }

    /**
     * Objects of any other type are rejected; keys are the entity id.
     */
    @Throws(ClassNotFoundException::class)
    override fun extractKey(pojo: Any): String {
        if (pojo !is CoachingMissionEvalParamUser) {
            throw ClassNotFoundException("${CoachingMissionEvalParamUserSync::class.java.name} class not found $pojo")
        }
        return pojo.id
    }

    override fun Pair<List<String>, List<String>>.mergeResults(pojos: List<Any>): List<*> {
        return pojos.filterIsInstance(CoachingMissionEvalParamUser::class.java)
    }

    /**
     * Each array element maps straight onto the entity through gson, with no field overridden.
     */
    private fun parseUsers(users: JsonArray): List<CoachingMissionEvalParamUser> {
        val coachingMissionEvalParamUsers = ArrayList<CoachingMissionEvalParamUser>()
        users.forEach {
            val coachingMissionEvalParamUser = gson.fromJson(
                it.asJsonObject,
                CoachingMissionEvalParamUser::class.java
            )
            coachingMissionEvalParamUsers.add(coachingMissionEvalParamUser)
        }
        return coachingMissionEvalParamUsers
    }

    /**
     * reviewerId must be non-null, or the !! throws NullPointerException. An item passes when
     * nothing is stored for its id, user, session, entity and reviewer. It also passes when the
     * first reviewer session summary found is marked reviewed, or when any stored row
     * needsReviewerUpdate.
     */
    private fun hasPendingReview(params: CoachingMissionEvalParamUser): Boolean {
        // verify if items are present in database
        val entityEvalParamUsers =
            database.coachingEvalParamUserDao().getEvalParamUsers(
                params.id,
                params.userId,
                params.sessionNo,
                params.entityId,
                params.reviewerId!!
            )
        val itemSummary = database.coachingReviewMissionDao().getReviewerSessions(
            params.userId,
            params.sessionNo,
            params.entityId,
            params.reviewerId
        ).firstOrNull() as CoachingMissionReviewerSessionSummary?

        return entityEvalParamUsers.isEmpty() ||
                (itemSummary != null && itemSummary.isReviewed) ||
                entityEvalParamUsers.any {
                    val evalParamUser = it
                    val versionVo =
                        evalParamUser.reviewerEvaluationVo
                    val draftVersionVo =
                        evalParamUser.draftReviewerEvaluationVo

                    needsReviewerUpdate(params, versionVo, draftVersionVo)
                }
    }

    /**
     * Returns true in three cases: the stored final and draft are both null; the stored final is
     * null and the incoming one is not; or both finals exist and the stored evaluationVersion is
     * lower. For example, stored 2 and incoming 3 passes, while 3 and 3 does not. A stored draft
     * with no stored final and no incoming final gives false.
     */
    private fun needsReviewerUpdate(
        params: CoachingMissionEvalParamUser,
        versionVo: ReviewerEvaluationVo?,
        draftVersionVo: ReviewerEvaluationVo?
    ): Boolean {
        val paramVersionVo = params.reviewerEvaluationVo

        return (draftVersionVo == null && versionVo == null) ||
                (versionVo == null && paramVersionVo != null) ||
                (versionVo == null && draftVersionVo == null || paramVersionVo != null) &&
                versionVo != null && paramVersionVo != null && versionVo.evaluationVersion < paramVersionVo.evaluationVersion
    }
}
