/*
 * Turns bottom-sheet button events into SessionAction results; subclasses pick the first and
 * second button results, while close and center map to fixed actions.
 */
package coaching.dashboard.sheets

import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.BaseFormBottomFragment.SessionAction
import io.reactivex.Observable

abstract class BottomSheetResultMapper {

    abstract val primaryResult: SessionAction
    abstract val secondaryResult: SessionAction

    /**
     * The when has no else branch, so it compiles only while these four cases cover every
     * ButtonEvent.
     */
    protected fun Observable<BaseFormBottomFragment.ButtonEvent>.mapResults(): Observable<SessionAction> {
        return map { bottomSheetEvent ->
            when (bottomSheetEvent) {
                BaseFormBottomFragment.ButtonEvent.CLOSE -> SessionAction.CANCEL
                BaseFormBottomFragment.ButtonEvent.FIRST_BUTTON_CLICKED -> primaryResult
                BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED -> secondaryResult
                BaseFormBottomFragment.ButtonEvent.CENTER_BUTTON_CLICKED -> SessionAction.CENTER_BUTTON_CLICKED
            }
        }
    }
}
