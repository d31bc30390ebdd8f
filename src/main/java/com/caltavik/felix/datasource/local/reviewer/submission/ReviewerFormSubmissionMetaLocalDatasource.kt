/*
 * Reads and writes reviewer form submission metadata through SQLDelight queries on a shared
 * database: each method takes the instance held in globalDatabase or, if none is set yet, builds
 * one from createDriverInternal and stores it. Write methods wrap their statements in
 * transactionTraced, tagged with the caller's ActionId and a fixed label, so a batch of updates
 * commits as one unit. mediasToDelete gathers media ids from learner submissions, expands each
 * media into its sub-medias plus itself, adds the factosToDelete rows and keeps only entries with
 * a downloaded path. Read methods hand back query objects for callers to execute.
 */
package com.caltavik.felix.datasource.local.reviewer.submission

import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import com.caltavik.felix.beans.media.subMedias
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.core.touple.NTuple4
import com.caltavik.felix.core.touple.NTuple5
import com.caltavik.felix.beans.enity.form.FormActionResult
import com.caltavik.felix.beans.enums.ResultType
import com.caltavik.felix.database.media.Media
import com.caltavik.felix.database.submission.ReviewerFormSubmissionMeta
import com.caltavik.felix.executeAsList
import com.caltavik.felix.executeAsOne
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query

object ReviewerFormSubmissionMetaLocalDatasource {

    /**
     * Each tuple gives t1 to t4 as the row key and t5 as the new result type; the query takes t5
     * first, so tuple order and argument order differ. An empty list still opens and commits an
     * empty transaction.
     */
    internal fun updateResultType(
        ids: List<NTuple5<String, String, String, Int, ResultType?>>,
        actionId: ActionId
    ) {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) })
            .database
        database
            .transactionTraced(
                actionId,
                "updateResultTypeReviewerFormSubmissionMeta"
            ) {
                ids.forEach {
                    it.run {
                        database
                            .reviewerFormSubmissionQueries
                            .updateResultType(
                                t5,
                                t1,
                                t2,
                                t3,
                                t4
                            )
                    }
                }
            }
    }

    /**
     * Applies markUndirty to every key tuple inside one traced transaction, passing the four tuple
     * fields in order t1 to t4.
     */
    fun markUndirty(
        ids: List<NTuple4<String, String, String, Int>>,
        actionId: ActionId
    ) {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) })
            .database
        database
            .transactionTraced(
                actionId,
                "markUndirtyReviewerFormSubmissionMeta"
            ) {
                ids.forEach {
                    it.run {
                        database
                            .reviewerFormSubmissionQueries
                            .markUndirty(
                                t1,
                                t2,
                                t3,
                                t4
                            )
                    }
                }
            }
    }

    /**
     * Each parent gets its own untraced transaction for its lookup, so the id reads do not form
     * one atomic snapshot. A media is added after its sub-medias, so a media with two sub-medias
     * contributes three entries before the path filter drops those with a null or empty
     * downloadedUrlPath.
     */
    internal fun mediasToDelete(
        parentIds: List<FormActionResult>,
        actionId: ActionId
    ): List<Media> {
        val databaseInstance = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) })
            .database
        val mediaIds = ArrayList<String>()
        parentIds.forEach { item ->
            databaseInstance.transaction {
                mediaIds.addAll(
                    databaseInstance
                        .reviewerModuleDetailsQueries
                        .lernerSubmissions(
                            entityId = item.entityId,
                            sessionNo = item.sessionNo,
                            entityVersion = item.entityVersion,
                            userId = item.learnerId
                        ).executeAsList(actionId).map { it.mediaId }
                )
            }
        }
        val medias = buildList {
            addAll(
                MediaRepository().getMediaList(mediaIds).flatMap {
                    buildList {
                        addAll(it.subMedias)
                        add(it)
                    }
                }
            )

            addAll(
                databaseInstance.reviewerFormSubmissionQueries.factosToDelete().executeAsList(actionId)
            )
        }.filter { !it.downloadedUrlPath.isNullOrEmpty() } // only medias with a local copy
        return medias
    }

    /**
     * Runs the argument-free clearIsSubmissionDownloadedState query inside a traced transaction
     * tagged with the caller's ActionId.
     */
    internal fun clearDownloadedState(actionId: ActionId) {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) })
            .database
        database.transactionTraced(actionId, "clearDownloadedStateReviewerFormSubmissionMeta") {
            database.reviewerFormSubmissionQueries
                .clearIsSubmissionDownloadedState()
        }
    }

    internal fun insert(
        reviewerFormSubmissionMeta: ReviewerFormSubmissionMeta,
        actionId: ActionId
    ) {
        val database = (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) })
            .database
        database
            .transactionTraced(
                actionId,
                "insertReviewerFormSubmissionMeta"
            ) {
                database
                    .reviewerFormSubmissionQueries
                    .insert(
                        reviewerFormSubmissionMeta
                    )
            }
    }

    /**
     * Uses a custom mapper so the fifth column, nullable in the query result, is forced non-null
     * with !!; a row with null there throws NullPointerException when the query is executed.
     */
    internal fun pendingSupportingDoc() =
        (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) })
            .database.reviewerFormSubmissionQueries
            .pendingSupportingDoc { l, e, s, r, v, d, f, dl, url, st, t, off, res, sc, msc ->
                ReviewerFormSubmissionMeta(l, e, s, r, v!!, d, f, dl, url, st, t, off, res, sc, msc) }

    /**
     * Returns the query unexecuted, so the caller chooses executeAsOne, executeAsList or observing
     * it; the four values together form the lookup key.
     */
    internal fun getFormSubmissionMetaById(
        learnerId: String,
        entityId: String,
        sessionNo: Int,
        reviewerId: String,
    ): Query<ReviewerFormSubmissionMeta> {
        return (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) })
            .database
            .reviewerFormSubmissionQueries
            .selectById(
                learnerId,
                entityId,
                sessionNo,
                reviewerId,
            )
    }

    /**
     * Returns the dirtySubmissions query unexecuted and with the default generated row mapper,
     * unlike pendingSupportingDoc, which maps rows itself.
     */
    fun searchDirty() =
        (globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) })
            .database.reviewerFormSubmissionQueries
            .dirtySubmissions()
}
