/*
 * Returns the given confirmation flag unchanged, for use as a Boolean function.
 */
package com.caltavik.android.reviewer.coaching.session.details

internal object ConfirmedIdentity : (Boolean) -> Boolean {
    override fun invoke(confirmed: Boolean): Boolean = confirmed
}
