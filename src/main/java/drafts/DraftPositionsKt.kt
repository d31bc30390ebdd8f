package drafts

import com.caltavik.android.vos.mission.submission.AldeVanVo

/**
 * Numbers the drafts by their place in the list, from 0.
 */
fun assignDraftPositions(drafts: List<AldeVanVo>) {
    drafts.forEachIndexed { index, draft -> draft.position = index }
}
