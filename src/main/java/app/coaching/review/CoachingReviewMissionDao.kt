package app.coaching.review

/**
 * The reviewer-session DAO under the name the DI module provides it by.
 */
typealias CoachingReviewMissionDao = CoachingMissionDao
