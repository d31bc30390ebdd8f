/*
 * Relays every PlayerStateEvent unchanged to the fragment's handlePlayerEvent, so it works
 * wherever a one-argument function is expected.
 */
package com.caltavik.android.modules.mission.vop.record

import com.caltavik.android.mediaplayer.PlayerStateEvent

internal class PlayerEventHandler(private val instance: VoiceOverPPTRecordingFragment) :
    Function1<PlayerStateEvent, Unit> {
    override fun invoke(event: PlayerStateEvent) {
        instance.handlePlayerEvent(event)
    }

}
