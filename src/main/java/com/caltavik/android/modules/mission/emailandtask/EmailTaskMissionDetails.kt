package com.caltavik.android.modules.mission.emailandtask

import com.caltavik.android.vos.mission.entity.EmailTaskMissionVo
import com.caltavik.android.vos.mission.review.vo.MissionBasicDetailsVo

/** The e-mail or task part of a mission's basic details. */
val MissionBasicDetailsVo.emailTaskMissionVo: EmailTaskMissionVo
    get() = getEmailTaskMissionVo()
