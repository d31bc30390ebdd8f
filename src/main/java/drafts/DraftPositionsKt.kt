package drafts

import com.caltavik.android.vos.mission.submission.AldeVanVo

/**
 * Numbers the drafts by their place in the list, from 0.
 */
fun assignDraftPositions(drafts: List<AldeVanVo>) {
    drafts.forEachIndexed { index, draft -> draft.position = index }
}

/** Numbers a mission's drafts 1, 2, 3... in the list's order, as the drafts screen shows them. */
fun renumberPositions(drafts: List<AldeVanVo>) {
    drafts.forEachIndexed { index, draft -> draft.position = index + 1 }
}
