/*
 * Converts learner and reviewer query rows into the shared CoachingSession.User model. Learners
 * keep their stored name, while a reviewer's name is chosen by getDisplayName from display name,
 * username and email.
 */
package com.caltavik.felix.coaching.dashboard.mappers

import com.caltavik.felix.coaching.dashboard.beans.CoachingSession
import com.caltavik.felix.database.coaching.dashboard.feedback.LearnersByModuleType
import com.caltavik.felix.database.coaching.dashboard.recivedreviews.AllReviwersForReceivedCoachingSessions
import com.caltavik.felix.getDisplayName

fun LearnersByModuleType.toCoachingLearner(): CoachingSession.User {
    return CoachingSession.User(userId = id, name =  learnerName)
}

fun AllReviwersForReceivedCoachingSessions.toCoachingReviewer(): CoachingSession.User {
    return CoachingSession.User(userId = reviewerId, name =  getDisplayName(displayName, username, email))
}
