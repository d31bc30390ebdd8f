@file:JvmName("OlderSessionKt")

package com.caltavik.felix.beans.enity

// Numbers the given reviewer's sessions and all other sessions separately, each by ascending sessionNo;
// the other sessions come first in the result.
fun List<OlderSession>.populateRelativeSessionNo(reviewerId: String?): List<OlderSession> {
    // A null reviewerId matches no session, so every session then falls in the other group.
    val groupedSessions = this.filter { it.reviewerId == reviewerId }

    // sortedBy is stable, so equal sessionNo values keep their input order.
    val temporarySessionList: List<OlderSession> =
        groupedSessions.sortedBy { it.sessionNo }.mapIndexed { index, olderSession ->
            olderSession.copy(relativeSessionNo = index + 1)
        }

    val olderSessions =
        this.filter { it.reviewerId != reviewerId }.sortedBy { it.sessionNo }
            .mapIndexed { index, olderSession ->
                olderSession.copy(relativeSessionNo = index + 1)
            }

    val updatedOlderSessions = olderSessions.plus(
        temporarySessionList
    )
    return updatedOlderSessions
}
