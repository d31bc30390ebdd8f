/*
 * A suspending step that shows the fragment's progress dialog with the localized preparing_to_save
 * text from the helper's resource helper; the scope argument is not read.
 */
package com.caltavik.android.modules.asset

import com.caltavik.android.modules.asset.quaranex.QuaraNexHomeFragment
import com.caltavik.equip.R
import kotlinx.coroutines.CoroutineScope

class ShowPreparingToSaveMessage(
    private val fragment: QuaraNexHomeFragment,
    private val helper: AssetHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.showProgressDialog(helper.resourceHelper.getString(R.string.preparing_to_save))
    }
}
