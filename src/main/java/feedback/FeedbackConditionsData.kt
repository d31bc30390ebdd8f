/*
 * Gson model for one feedback rule; the JSON key "frequences" fills the frequencies list, which
 * defaults to empty.
 */
package feedback

data class FeedbackConditionsData(
        @com.google.gson.annotations.SerializedName("id") var id : Int = 0,
        @com.google.gson.annotations.SerializedName("afterDaysCount") var afterDaysCount : Int = 0,
        @com.google.gson.annotations.SerializedName("frequences") var frequencies : List<Frequency> = listOf()
)
