package app.converters

/**
 * Made by MissionLearnerReviewStatusConverter before it reads a review status; it holds no state.
 */
class ReviewStatusHelper
