/*
 * Passes an ActivityResult only when its request code is 301 and its result code is
 * Activity.RESULT_OK. A cancelled result, or a result for any other request, is rejected.
 */
package com.caltavik.android.modules.mission.vop.record

import android.app.Activity
import app.util.ActivityResult

internal object IsResultOkFilter : Function1<ActivityResult, Boolean> {
    override fun invoke(result: ActivityResult): Boolean {
        return result.requestCode == 301 && result.resultCode == Activity.RESULT_OK
    }
}
