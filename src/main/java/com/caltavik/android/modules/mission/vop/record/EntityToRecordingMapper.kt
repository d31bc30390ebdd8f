/*
 * Maps an entity to the view model's mission-basic-details stream, using the entity's id and its
 * own version or last published version.
 */
package com.caltavik.android.modules.mission.vop.record

import com.caltavik.android.vos.entity.EntityVo
import io.reactivex.ObservableSource

class EntityToRecordingMapper(
    private val viewModel: VoiceOverPPTRecordingFragmentViewModel,
) : (EntityVo) -> ObservableSource<out Unit> {
    override fun invoke(entityVo: EntityVo) = viewModel
        .getMissionBasicDetails(entityVo.id, entityVo.getEntityVersionOrLastPublishedVersion())
}
