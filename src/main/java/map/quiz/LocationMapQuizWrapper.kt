package map.quiz

import app.di.quiz.BaseWrapper
import com.caltavik.android.database.enums.OptionState
import com.caltavik.android.vos.content.quiz.MapQuizVO

/**
 * Wraps a map quiz with its ids and previous score; optionState is the only public field.
 */
data class LocationMapQuizWrapper(
  private val entityId: String,
  private val welbeTraId: String,
  private val mapQuizVO: MapQuizVO,
  private val prevWelbeTraScore: Int,
  val optionState: OptionState
) : BaseWrapper<MapQuizVO>() {
  override fun getEntityId(): String = entityId

  override fun getWelbeTraId(): String = welbeTraId

  override fun getData(): MapQuizVO = mapQuizVO

  override fun getPrevWelbeTraScore(): Int = prevWelbeTraScore
}
