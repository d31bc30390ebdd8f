/*
 * Holds the state a filter bottom action needs: visibility, left and right titles, and reset
 * visibility.
 */
package filter

data class FilterBottomAction(
    val show: Boolean,
    val leftTitle: String,
    val rightTitle: String,
    val showReset: Boolean,
) {
    constructor(show: Boolean = false, showReset: Boolean = false) : this(
        show,
        "",
        "",
        showReset
    )

    /**
     * The titled form always shows, without reset.
     */
    constructor(leftTitle: String, rightTitle: String) : this(true, leftTitle, rightTitle, false)
}
