package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.vos.entity.EntityVo
import t60.r_2

internal class EntityVersionLoader(private val model: RolePlayRecordingFragmentViewModel) :
    Function1<EntityVo, r_2<out Unit>> {
    /**
     * Passes the entity's id with entityVersionOrLastPublishedVersion; no other EntityVo field is
     * used.
     */
    override fun invoke(it: EntityVo): r_2<out Unit> =
        model.getMissionBasicDetails(
            it.id,
            it.entityVersionOrLastPublishedVersion
        )
}
