/*
 * Passes the autoPlay flag through unchanged, as a Boolean mapping step that does nothing.
 */
package com.caltavik.android.modules.mission.vop.record

object VoiceOverIdentityBooleanMapper : (Boolean) -> Boolean {
    override fun invoke(autoPlay: Boolean): Boolean = autoPlay
}
