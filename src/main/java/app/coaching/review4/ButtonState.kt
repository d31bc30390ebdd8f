/*
 * Describes single changes to a dialog's left, center, right and close buttons and its bottom
 * divider. Each change is its own value, so a consumer can apply updates one at a time.
 */
package app.coaching.review4

/**
 * The class is sealed, so a when over it can cover every subclass without an else.
 */
sealed class ButtonState {
    data class LeftButtonText(val text: String) : ButtonState()
    data class LeftButtonVisibility(val visibility: Int) : ButtonState()
    data class LeftButtonTextColor(val color: Int) : ButtonState()
    data class LeftButtonIsEnabled(val enabled: Boolean) : ButtonState()
    data class CenterButtonText(val text: String) : ButtonState()
    data class CenterButtonVisibility(val visibility: Int) : ButtonState()
    data class RightButtonText(val text: String) : ButtonState()
    data class RightButtonVisibility(val visibility: Int) : ButtonState()
    data class RightButtonTextColor(val color: Int) : ButtonState()
    data class RightButtonIsEnabled(val enabled: Boolean) : ButtonState()
    data class CloseButtonVisibility(val visibility: Int) : ButtonState()
    data class BottomDividerVisibility(val visibility: Int) : ButtonState()
}
