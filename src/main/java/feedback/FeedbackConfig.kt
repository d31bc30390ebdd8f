/*
 * Gson root of the remote feedback config; the type defaults to NONE and the values to null.
 */
package feedback

data class FeedbackConfig(
        @com.google.gson.annotations.SerializedName("type") val feedbackType: FeedbackType = FeedbackType.NONE,
        @com.google.gson.annotations.SerializedName("values") val values: List<FeedbackConditionsData>? = null
)
