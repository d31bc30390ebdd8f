/*
 * Footer settings whose defaults show both icons and the right button, use the SKIP action and
 * leave the right-button title null.
 */
package app.contentplayer

data class ContentPlayerFooterConfig(
        val showNavigationDrawerIcon: Boolean = true,
        val showRightButton: Boolean = true,
        val rightButtonTitle: String? = null,
        val rightButtonAction: RightButtonAction = RightButtonAction.SKIP,
        val showFactopediaIcon: Boolean = true
)
