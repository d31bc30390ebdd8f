/*
 * Holds a CatalogContentVo with an entity id, a welbeTraId and a previous WelbeTra score, as a
 * ContentState.
 */
package app.content

import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.vos.content.CatalogContentVo

data class CatalogContentState(
    override val vo: CatalogContentVo,
    override val entityId: String,
    override val welbeTraId: String,
    override val prevWelbeTraScore: Int
) : ContentState<CatalogContentVo>
