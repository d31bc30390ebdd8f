/*
 * Two immutable coaching navigation events that carry the ids, version, session numbers and flags
 * a coaching screen is opened with. Each passes a fixed event name to NavigationEvent. As data
 * classes they get equals, hashCode and copy over all constructor fields. Only toString is
 * overridden, to print the event name followed by every field. CoachingLearner holds the same
 * fields as CoachingForm plus seriesId.
 */
package app.navigation5

sealed class CoachingDestination(event: String) : NavigationEvent(event) {
    data class CoachingForm(
        val reviewerId: String,
        val learnerId: String,
        val entityId: String,
        val version: Int,
        val sessionNo: Int?,
        val openSpecificSession: Boolean,
        val selfReviewSessionNo: Int?,
        val receivedReviewSessionNo: Int?,
        val viaDeeplink: Boolean,
        val fromScreen: String,
        val isForSelfReview: Boolean?,
        val openSelfReviewTab: Boolean
    ) : CoachingDestination("COACHING_FORM") {
        /**
         * Lists every constructor field under the event name; nullable values print as null, e.g.
         * sessionNo=null, isForSelfReview=null.
         */
        override fun toString(): String =
            "COACHING_FORM(reviewerId=$reviewerId, learnerId=$learnerId, entityId=$entityId, version=$version" +
                ", sessionNo=$sessionNo, openSpecificSession=$openSpecificSession" +
                ", selfReviewSessionNo=$selfReviewSessionNo, receivedReviewSessionNo=$receivedReviewSessionNo" +
                ", viaDeeplink=$viaDeeplink, fromScreen=$fromScreen, isForSelfReview=$isForSelfReview" +
                ", openSelfReviewTab=$openSelfReviewTab)"
    }

    /**
     * Same shape as CoachingForm with seriesId added after learnerId, so equality also compares
     * seriesId.
     */
    data class CoachingLearner(
        val reviewerId: String,
        val learnerId: String,
        val seriesId: String,
        val entityId: String,
        val version: Int,
        val sessionNo: Int?,
        val openSpecificSession: Boolean,
        val selfReviewSessionNo: Int?,
        val receivedReviewSessionNo: Int?,
        val viaDeeplink: Boolean,
        val fromScreen: String,
        val isForSelfReview: Boolean?,
        val openSelfReviewTab: Boolean
    ) : CoachingDestination("COACHING_LEARNER") {
        override fun toString(): String =
            "COACHING_LEARNER(reviewerId=$reviewerId, learnerId=$learnerId, seriesId=$seriesId" +
                ", entityId=$entityId, version=$version, sessionNo=$sessionNo" +
                ", openSpecificSession=$openSpecificSession, selfReviewSessionNo=$selfReviewSessionNo" +
                ", receivedReviewSessionNo=$receivedReviewSessionNo, viaDeeplink=$viaDeeplink" +
                ", fromScreen=$fromScreen, isForSelfReview=$isForSelfReview" +
                ", openSelfReviewTab=$openSelfReviewTab)"
    }
}
