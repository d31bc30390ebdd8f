package feedback

/**
 * Missing fields default to 0.
 */
data class Frequency (
    @kl.c_2("order") var order : Int = 0,
    @kl.c_2("interval") var interval : Int = 0
)
