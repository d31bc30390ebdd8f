/*
 * Wraps a map quiz with its entity id, welbeTraId, previous score and option state, and exposes
 * the quiz as vo.
 */
package map.quiz

import app.di.quiz.BaseWrapper
import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.vos.content.quiz.MapQuizVO

data class LocationMapQuizWrapper(
  override val entityId: String,
  override val welbeTraId: String,
  private val mapQuizVO: MapQuizVO,
  override val prevWelbeTraScore: Int,
  val optionState: OptionState
) : BaseWrapper<MapQuizVO>() {
  override val vo: MapQuizVO get() = mapQuizVO
}
