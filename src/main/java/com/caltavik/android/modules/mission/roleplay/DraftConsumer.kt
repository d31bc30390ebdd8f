/*
 * Supplies a do-nothing subscriber callback for streams that emit an AldeVanVo draft, discarding
 * each value.
 */
package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.vos.mission.submission.AldeVanVo

// Ignores the emitted draft.
internal object DraftConsumer : (AldeVanVo) -> Unit {
    override fun invoke(aldeVanVo: AldeVanVo) {
    }
}
