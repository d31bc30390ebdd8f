/*
 * Writes a verbose "Recording Started" log under tag "vopr" and ignores the given value.
 */
package com.caltavik.android.modules.mission.vop.record

import app.util.logV
import com.caltavik.android.vos.mission.submission.AldeVanVo

object RecordingStartedTracker : (AldeVanVo) -> Unit {
    override fun invoke(vo: AldeVanVo) = logV("vopr", "Recording Started")
}
