/*
 * Wraps an entity, plus optional gamification data, as a fixed-identity learning object that
 * cannot be selected.
 */
package app.drawer

import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.GamificationEntityVO

data class DrawerEntityDetail(val entityVo: EntityVo, private val gamificationEntityVO: GamificationEntityVO?) :
    BaseWelbeTraVo {
    /**
     * Every instance shares this fixed id, which contentId and itemId both return, so those ids
     * cannot tell two entities apart.
     */
    override val id: String = "-11"
    override val contentId: String
        get() = id
    override val itemId: String
        get() = id

    override val contentType: ContentObject.ContentType = ContentObject.ContentType.LEARNING_OBJECT

    override val contentSubtype: WelbeTraType? = null

    override var isSelected: Boolean = false
    override var inSelectionMode: Boolean = false
    override fun isScoringEnabled(): Boolean = false
    /**
     * Selection is always refused, although isSelected and inSelectionMode remain writable.
     */
    override fun canSelect(): Boolean {
        return false
    }

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy; a copy
     * resets it to true.
     */
    var isVisible: Boolean = true
}
