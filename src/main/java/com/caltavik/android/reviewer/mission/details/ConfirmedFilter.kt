/*
 * Returns the Boolean unchanged, so as a filter it keeps only true.
 */
package com.caltavik.android.reviewer.mission.details

object ConfirmedFilter : (Boolean) -> Boolean {
    override fun invoke(confirmed: Boolean): Boolean {
        return confirmed
    }
}
