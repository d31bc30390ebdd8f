package feedback

/**
 * Every parameter has a default, so a no-argument constructor exists and fields missing from the
 * JSON keep these values.
 */
data class FeedbackConditionsData(
        @kl.c_2("id") var id : Int = 0,
        @kl.c_2("afterDaysCount") var afterDaysCount : Int = 0,
        @kl.c_2("frequences") var frequencies : List<Frequency> = listOf()
)
