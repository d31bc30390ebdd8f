/*
 * Bundles a gamification entity VO with an entity VO.
 */
package gamification.viewdata

import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO

data class ViewData(val gamificationEntityVO: GamificationEntityVO, val entityVo: EntityVo)
