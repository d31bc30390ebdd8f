/*
 * Identity function on a Boolean: the confirmation value is returned exactly as received.
 */
package com.caltavik.android.reviewer.mission.details

object ConfirmedPassthrough : (Boolean) -> Boolean {
    override fun invoke(confirmed: Boolean): Boolean {
        return confirmed
    }
}
