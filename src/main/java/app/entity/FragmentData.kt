/*
 * Bundles mission details, the entity, its submissions and session number with display flags into
 * one immutable value.
 */
package app.entity

import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo
import com.caltavik.android.vos.mission.submission.CydaLiaVo

data class FragmentData(
  val missionEntityDetailsVo: MissionEntityDetailsVo,
  val submissions: List<CydaLiaVo>,
  val entityVo: EntityVo,
  val showRecordButton: Boolean,
  val hasSubmissions: Boolean,
  val sessionNo: Int,
  val showTopSubmission: Boolean
)
