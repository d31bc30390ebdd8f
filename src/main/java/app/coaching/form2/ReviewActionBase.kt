/*
 * Turns a bottom bar's click stream into ReviewAction values. Each subclass decides which value a
 * left or a right click produces.
 */
package app.coaching.form2

import android.content.Context
import app.bottombar.BottomBarAction
import app.bottombar.BottomBarView
import app.bottombar.BottomBarVo
import app.coaching.review4.ReviewAction
import io.reactivex.Observable

abstract class ReviewActionBase(context: Context, bottomBarVo: BottomBarVo) : BottomBarView(context, bottomBarVo) {
    fun coachingMissionStates(): Observable<ReviewAction> {
        // The map runs once per click event, so each click emits exactly one ReviewAction.
        return getClickEvents().map {
            when (it) {
                is BottomBarAction.LeftClick -> onDefaultEvent()
                is BottomBarAction.RightClick -> onEditEvent()
                else -> TODO()
            }
        }
    }

    /**
     * Called for a left click; onEditEvent below is called for a right click.
     */
    abstract fun onDefaultEvent(): ReviewAction
    abstract fun onEditEvent(): ReviewAction
}
