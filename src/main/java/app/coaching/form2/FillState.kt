package app.coaching.form2

/**
 * A FillState is either UNFILLED or FILLED.
 */
enum class FillState {
    /**
     * Adding a constant breaks every exhaustive when expression over this enum.
     */
    UNFILLED, FILLED
}
