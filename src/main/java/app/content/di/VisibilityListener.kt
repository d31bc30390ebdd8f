/*
 * Callback for a change in whether something is visible.
 */
package app.content.di

interface VisibilityListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
