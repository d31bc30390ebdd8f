package coachingdetails

/**
 * The types the coaching details screens share.
 */
interface CoachingDetailsContract {

    /** The tab a coaching details screen shows its form under. */
    enum class TabType {
        REVIEWER,
        SELF_REVIEW
    }
}
