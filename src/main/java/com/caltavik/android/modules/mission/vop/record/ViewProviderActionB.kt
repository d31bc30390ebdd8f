package com.caltavik.android.modules.mission.vop.record

import android.view.View

// Ignores the emitted Unit and yields the action paired with the view.
internal class ViewProviderActionB(
    private val viewAndAction: Pair<View, RecordAction>
) : Function1<Unit, RecordAction> {
    /**
     * Only the action half is returned; the paired view is never read.
     */
    override fun invoke(it: Unit) = viewAndAction.second
}
