/*
 * Value holder pairing a menu, a position and a WelbeTraDetailVo. getMenuForDisplay returns the
 * same menu unchanged.
 */
package app.contentplayer

import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.widgets.bottomsheet.Menu

data class ContentDetailMenuAction(val menu: Menu, val position : Int, val welbeTraDetailVo: WelbeTraDetailVo) {
    fun getMenuForDisplay() = menu
}
