/*
 * Content params that carry a chosen map position and are always typed as a learning object for
 * the given ids.
 */
package map.quiz

import com.caltavik.android.database.entities.content.quiz.MapPosition
import com.caltavik.android.modules.content.base.ContentParams
import com.caltavik.android.vos.content.ContentObject

class MapPositionOption(
  val selectedOption: MapPosition, entityId: String, welbeTraId: String
) : ContentParams(entityId, welbeTraId, ContentObject.ContentType.LEARNING_OBJECT)
