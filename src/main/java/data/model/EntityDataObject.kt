/*
 * Groups an entity's static data, learner data and parent list, any of which may be null.
 */
package data.model

import com.caltavik.android.database.entities.base.EntityParent
import com.caltavik.android.parser.dwo.module.base.EntityLearner
import com.caltavik.android.parser.dwo.module.base.EntityStatic

data class EntityDataObject(
    val entityStatic: EntityStatic?,
    val entityLearner: EntityLearner?,
    val entityParents: List<EntityParent>?
)
