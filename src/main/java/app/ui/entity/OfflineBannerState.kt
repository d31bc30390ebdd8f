/*
 * The three states an offline banner can be in.
 */
package app.ui.entity

enum class OfflineBannerState {
    ONLINE,
    OFFLINE,
    HIDE
}
