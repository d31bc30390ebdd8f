/*
 * Forwards each emitted section list to the fragment's handleSections on the collecting coroutine,
 * with no filtering or change.
 */
package com.caltavik.android.reviewer.mission.details

import com.caltavik.android.vos.coaching.SectionVo
import kotlinx.coroutines.flow.FlowCollector

internal class SectionListCollector(
    private val fragment: MissionReviewFragment
) : FlowCollector<List<SectionVo>> {

    override suspend fun emit(value: List<SectionVo>) {
        fragment.handleSections(value)
    }
}
