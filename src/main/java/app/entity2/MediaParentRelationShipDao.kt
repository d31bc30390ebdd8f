/*
 * Adds no calls beyond those BaseDao declares for MediaParentRelationShip.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.content.MediaParentRelationShip

interface MediaParentRelationShipDao : BaseDao<MediaParentRelationShip> {
}
