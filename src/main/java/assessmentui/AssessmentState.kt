package assessmentui

/**
 * What the assessment screen's actions follow: whether the assessment is new or running, its time
 * limits, what is left of its reattempts and whether it can be recertified or is being saved. The
 * defaults describe an entity that is not an assessment.
 */
data class AssessmentState(
    val notStarted: Boolean = false,
    val inProgress: Boolean = false,
    val isTimed: Boolean = false,
    val timeoutTime: Long = -1L,
    val timeLimit: Long = -1L,
    val canReattempt: Boolean = false,
    val remainingAttemptsCount: Int = 0,
    val allowedReattemptsCount: Int = 0,
    val caReCertify: Boolean = false,
    val isSavingEntity: Boolean = false
)
