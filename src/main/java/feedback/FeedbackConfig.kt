package feedback

/**
 * A config without a type parses as NONE, and values stays null when absent.
 */
data class FeedbackConfig(
        @kl.c_2("type") val feedbackType: FeedbackType = FeedbackType.NONE,
        @kl.c_2("values") val values: List<FeedbackConditionsData>? = null
)
