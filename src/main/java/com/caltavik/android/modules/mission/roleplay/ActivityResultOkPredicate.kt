/*
 * Accepts an activity result only when the request code is 305 and the result code is RESULT_OK.
 */
package com.caltavik.android.modules.mission.roleplay

import android.app.Activity.RESULT_OK
import app.util.ActivityResult

internal object ActivityResultOkPredicate : (ActivityResult) -> Boolean {

    override fun invoke(result: ActivityResult): Boolean =
        result.requestCode() == 305 && result.resultCode() == RESULT_OK
}
