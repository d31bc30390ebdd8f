package com.caltavik.android.modules.mission.vop.record

import com.caltavik.android.vos.entity.EntityVo
import t60.r_2

class EntityToRecordingMapper(
    private val viewModel: VoiceOverPPTRecordingFragmentViewModel,
) : (EntityVo) -> r_2<out Unit> {
    /**
     * Looks up mission details by entity id, using the entity version or else the last published
     * one.
     */
    override fun invoke(entityVo: EntityVo) = viewModel
        .getMissionBasicDetails(entityVo.id, entityVo.getEntityVersionOrLastPublishedVersion())
}
