/*
 * Gson model pairing an order with an interval for one feedback frequency.
 */
package feedback

data class Frequency (
    @com.google.gson.annotations.SerializedName("order") var order : Int = 0,
    @com.google.gson.annotations.SerializedName("interval") var interval : Int = 0
)
