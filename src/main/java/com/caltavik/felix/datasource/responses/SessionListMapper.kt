/*
 * Flattens an entity sessions response into one EntitySessions value. map gathers the reviewer
 * entries of every session list, gives each entry its list's scheduledBy, and passes them with the
 * response's users to mergeReviewerUserToOlderSession. That method builds one OlderSession per
 * entry, fills in name, email and username from the matching user, numbers the sessions relative
 * to the learner, and keeps all other users as reviewers.
 */
package com.caltavik.felix.datasource.responses

import com.caltavik.felix.beans.enity.EntitySessions
import com.caltavik.felix.beans.enity.OlderSession
import com.caltavik.felix.beans.enity.populateRelativeSessionNo
import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.datasource.dto.UserDto
import com.caltavik.felix.datasource.dto.entity.EntitySessionReviewerDto
import com.caltavik.felix.datasource.mappers.Mapper
import com.caltavik.felix.datasource.mappers.toDBO

internal class SessionListMapper : Mapper<EntitySessionsResponse, EntitySessions> {

    private fun mergeReviewerUserToOlderSession(
        reviewerList: List<EntitySessionReviewerDto>,
        userList: List<UserDto>
    ): EntitySessions {
        // Overwritten on each entry, so it ends as the last entry's learnerId, or null when there
        // are no entries, in which case the filter below keeps every user.
        var learnerId: String? = null

        val olderSessionData = reviewerList.map { reviewerObj ->
            learnerId = reviewerObj.learnerId
            // Takes the first user whose id matches; with no match, name and email become empty
            // strings and username null.
            val reviewerUserItem = userList.find {
                it.id == reviewerObj.reviewerId
            }
            OlderSession(
                reviewerUserItem?.name ?: "",
                reviewerUserItem?.email ?: "",
                reviewerUserItem?.username,
                reviewerObj.learnerId,
                reviewerObj.entityId,
                reviewerObj.reviewerId,
                reviewerObj.sessionNo,
                reviewerObj.reviewState,
                reviewerObj.entityVersion,
                reviewerObj.score,
                reviewerObj.maxScore,
                reviewerObj.scheduledFrom,
                reviewerObj.scheduledUntil,
                reviewerObj.assignedOn,
                reviewerObj.reviewedOn,
                reviewerObj.scheduledOn,
                reviewerObj.actualActivityOn,
                reviewerObj.createdOn,
                reviewerObj.updatedOn,
                reviewerObj.approval,
                scheduledBy = reviewerObj.scheduledBy
            )
        }.let {
            // Receives the learner id taken from the last reviewer entry.
            it.populateRelativeSessionNo(learnerId)
        }
        // Every user other than the learner is a reviewer
        val olderSessionsReviewerList = userList.filter { it.id != learnerId }
            .map {
                it.toDBO()
            }
        return EntitySessions(olderSessionsReviewerList, olderSessionData)
    }

    override fun map(data: EntitySessionsResponse): EntitySessions {
        Logger.i("EntitySessionsResponse", "--> Parsing entity sessions response starts")
        val reviewerList = mutableListOf<EntitySessionReviewerDto>()
        // The response holds a SessionListObjectDto, whose own sessionLists field is the list of
        // deserialized "sessions".
        data.sessionLists.sessionLists.forEach {
            val scheduledOnList = it.reviewers.map { entityReviewer ->
                entityReviewer.copy(scheduledBy = it.scheduledBy)
            }
            reviewerList.addAll(scheduledOnList)
        }
        // A missing userMap yields an empty list, so no reviewer entry finds a user.
        val userList = data.metaDTO.userMap?.values?.toList().orEmpty()
        return mergeReviewerUserToOlderSession(reviewerList, userList)
            .also {
                Logger.i("EntitySessionsResponse", "<-- Parsing entity sessions response Ends")
            }
    }
}
