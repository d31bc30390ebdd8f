/*
 * Reads and writes reviewer session data in the local database. The top-level saveSessionData
 * opens the shared database and calls the Caltavik extension inside one traced transaction. That
 * extension maps each part of a SessionResponse to database objects and stores it table by table.
 * Evaluation parameters and reviewer session summaries go through conflict handling, while most
 * other parts are inserted directly. updateRLRStateBySyncTime and getRelativeSessionNo are
 * separate queries on the same shared database.
 */
package com.caltavik.felix.datasource.local

import com.caltavik.felix.beans.enums.EntityType
import com.caltavik.felix.beans.enums.RelationshipState
import com.caltavik.felix.content.datasource.resolvers.MediaResolver
import com.caltavik.felix.content.mappers.mapToDBO
import com.caltavik.felix.core.database.Database
import com.caltavik.felix.core.database.createDriverInternal
import com.caltavik.felix.core.database.transactionTraced
import com.caltavik.felix.database.Caltavik
import com.caltavik.felix.datasource.dto.entity.activities.mapToDBO
import com.caltavik.felix.datasource.dto.entity.form.mapToDBO
import com.caltavik.felix.datasource.dto.entity.form.evalparam.mapToDBO
import com.caltavik.felix.datasource.dto.entity.form.section.mapToDBO
import com.caltavik.felix.datasource.dto.entity.summary.entity.toDBO
import com.caltavik.felix.datasource.dto.entity.summary.reviewer.mapToDBO
import com.caltavik.felix.datasource.local.resolvers.resolveReviewerSessionSummary
import com.caltavik.felix.datasource.mappers.evalParmaConflictResolver
import com.caltavik.felix.datasource.mappers.mapToDBO
import com.caltavik.felix.datasource.responses.SessionResponse
import com.caltavik.felix.executeAsOneOrNull
import com.caltavik.felix.globalDatabase
import com.caltavik.felix.media.mapToDBO
import com.caltavik.felix.utils.ActionId

fun getRelativeSessionNo(entityId: String, learnerId: String, reviewerId: String, sessionNo: Int,actionId: ActionId):Int? {
    // Reuse the shared database, creating it on first use
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    // Returns the matching row's relativeSessionNo, or null when the query finds no row.
    database.database.learnerSessionQueries.getRelativeSessionNo(entityId,learnerId, reviewerId, sessionNo,).executeAsOneOrNull(actionId)?.let {
        return it.relativeSessionNo
    }
    return null
}

/**
 * Opens no transaction itself; the top-level saveSessionData runs it inside transactionTraced, and
 * run makes the last statement's value the result.
 */
fun Caltavik.saveSessionData(sessionResponse: SessionResponse, forceOverwrite: Boolean, syncTime: Long,actionId: ActionId) = run {
    // Save user evaluation parameters
    val userEvalParams = sessionResponse.evalParams.mapToDBO(syncTime)
    // With forceOverwrite the mapped parameters are saved as they are. Otherwise
    // evalParmaConflictResolver weighs them against local data, using the same syncTime that was
    // passed to mapToDBO.
    if (forceOverwrite) {
        saveUserEvalParam(userEvalParams,actionId)
    } else {
        userEvalParams.evalParmaConflictResolver(syncTime,actionId)
    }

    // Save entity session summary
    sessionResponse.entitySessionSummary.toDBO().forEach {
        // Entity and reviewer summaries are inserted with no conflict step, whatever
        // forceOverwrite says.
        entitySummaryQueries.insertEntitySessionSummary(it)
    }

    // Save user reviewer summaries
    sessionResponse.userReviewerSummary.forEach {
        reviewerSummaryQueries.insertReviewerSummary(it.toDBO())
    }

    val remoteReviewerSessionSummary = sessionResponse.reviewerSessionSummary.mapToDBO()
    // This runs in three steps: read the local summaries matching the remote ones, merge local and
    // remote with resolveReviewerSessionSummary, then insert each merged row. forceOverwrite does
    // not skip this step.
    conflictResolver(
        {
            getReviewerSessionSummary(remoteReviewerSessionSummary, actionId)
        },
        { localData ->
            resolveReviewerSessionSummary(
                localData,
                remoteReviewerSessionSummary,
                actionId
            )
        },
        { finalData ->
            finalData.forEach {
                reviewerSummaryQueries.insertReviewerSessionSummary(it)
            }
        }
    )

    // Save learner activity records
    sessionResponse.learnerActivityRecord.mapToDBO().forEach {
        nodeActivityQueries.insertLearnerActivityUser(it)
    }
    // Save media objects
    sessionResponse.medias.mapToDBO().forEach {
        // Media go through MediaResolver rather than a plain insert, unlike the supported
        // documents further down, which use mediaQueries.insert directly.
        MediaResolver.resolve(it, actionId)
    }

    // Save form sections
    sessionResponse.sections.mapToDBO().forEach {
        formSectionQueries.insertSectionUser(it)
    }

    // Save user activity entities
    sessionResponse.userActivity.mapToDBO().forEach {
        nodeActivityQueries.insertActivityUser(it)
    }

    // Save user forms
    sessionResponse.userForm.mapToDBO().forEach {
        formQueries.insertFormUser(it)
    }

    // Save users
    sessionResponse.users.mapToDBO().forEach {
        userQueries.insertUser(it)
    }

    // Save supported document objects
    sessionResponse.supportedDocumentObjects.mapToDBO().forEach {
        mediaQueries.insert(it)
    }
}

fun updateRLRStateBySyncTime(syncTime: Long,moduleType: List<EntityType>,actionId: ActionId) {
        val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
        val caltavik = database.database
        // Sets the relationships the query matches by syncTime and module types to DISASSOCIATED
        // in one traced transaction.
        caltavik.transactionTraced(actionId, "updateRLRStateBySyncTimeSession") {
            caltavik.reviewerLearnerRelationshipQueries.updateAssociationStateByTime(RelationshipState.DISASSOCIATED, syncTime, moduleType)
        }
}

/**
 * Entry point for callers without a Caltavik handle. It opens the shared database if needed and
 * runs the whole save in one traced transaction.
 */
fun saveSessionData(sessionResponse: SessionResponse, forceOverwrite: Boolean, syncTime: Long, actionId: ActionId) {
    val database = globalDatabase.get() ?: Database(createDriverInternal()).also { globalDatabase.set(it) }
    val caltavik = database.database
    // The whole save, conflict resolution included, runs inside this single traced transaction
    // under the given action id.
    caltavik.transactionTraced(actionId, "saveSessionDataSessionLocal") {
        caltavik.saveSessionData(sessionResponse, forceOverwrite, syncTime,actionId)
    }
}
