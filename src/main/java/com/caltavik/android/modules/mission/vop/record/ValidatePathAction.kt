/*
 * Checks a possibly null path and reports the first problem it finds to the view model's
 * messageRelay. A null or blank path gives PathNotFoundError, a path that fails isValidPath gives
 * UnsupportedFormatError, and a missing file gives FileNotExistsError. A path that passes all
 * three checks emits nothing.
 */
package com.caltavik.android.modules.mission.vop.record

import app.mission.FileNotExistsError
import app.mission.PathNotFoundError
import app.mission.UnsupportedFormatError
import app.util.logMessage
import storage.FileUtils

internal class ValidatePathAction(private val model: VoiceOverPPTRecordingFragmentViewModel) : Function1<String?, Unit> {

    override fun invoke(p1: String?) {
        validatePath(p1)
    }

    fun validatePath(s: String?) {
        logMessage("vopr", "Path is $s")
        // Branch order matters: the blank check comes first, so isValidPath and FileUtils.exists
        // only ever see a non-null, non-blank path.
        when {
            s.isNullOrBlank() -> {
                model.messageRelay.accept(PathNotFoundError)
            }

            !model.isValidPath(s) -> {
                model.messageRelay.accept(UnsupportedFormatError)
            }

            !FileUtils.exists(s) -> {
                model.messageRelay.accept(FileNotExistsError)
            }
        }
    }
}
