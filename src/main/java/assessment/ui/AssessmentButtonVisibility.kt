package assessment.ui

/**
 * Which of the assessment's bottom actions show; by default none does.
 */
data class AssessmentButtonVisibility(
    val showStart: Boolean = false,
    val showInProgress: Boolean = false,
    val runningOutTime: Long = -1L,
    val timeRemaining: Long = -1L,
    val showReattempt: Boolean = false,
    val reattemptCount: Int = 0,
    val maxReattempts: Int = 0,
    val showRecertify: Boolean = false,
    val showCompleted: Boolean = false,
)
