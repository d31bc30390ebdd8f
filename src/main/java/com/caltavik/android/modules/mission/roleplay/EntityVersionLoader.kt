/*
 * Maps an EntityVo to the view model's mission-details request, with the
 * Function1-to-ObservableSource shape used by an RxJava flatMap step.
 */
package com.caltavik.android.modules.mission.roleplay

import com.caltavik.android.vos.entity.EntityVo
import io.reactivex.ObservableSource

internal class EntityVersionLoader(private val model: RolePlayRecordingFragmentViewModel) :
    Function1<EntityVo, ObservableSource<out Unit>> {
    /**
     * Passes the entity's id and its entityVersionOrLastPublishedVersion as the two request
     * arguments.
     */
    override fun invoke(it: EntityVo): ObservableSource<out Unit> =
        model.getMissionBasicDetails(
            it.id,
            it.entityVersionOrLastPublishedVersion
        )
}
