/*
 * Sealed set of screen states: Idle, Loading, Error carrying an ErrorMessage, and Empty with an
 * image, texts and an optional Action.
 */
package ui.state2

import app.error.state.ErrorMessage
import io.reactivex.functions.Action

sealed class UiState{
    object Idle : UiState()
    /**
     * name is private with a default, yet still counts in the generated equals, hashCode and
     * toString.
     */
    data class Loading(val message : String ="" , private val name : String ="Loading") : UiState()
    data class Error(val baseError: ErrorMessage, private val name:String ="Error"): UiState()
    /**
     * The secondary constructor reorders its arguments: Empty(title = "T", drawableResId = 5,
     * details = "D") gives emptyImage 5, emptyMessage "D" and emptyTitle "T".
     */
    data class Empty(val emptyImage : Int ,val emptyMessage : String, val emptyTitle : String ="", private val name : String ="Empty"
    , val emptyActionTitle : String = "", val emptyAction : Action? =null,val emptyTopDescription : String = "") : UiState() {
        /** The coaching see-all lists' form: the image, its texts, and the action under its title. */
        constructor(title: String, drawableResId: Int, details: String, actionText: String = "", action: Action? = null) :
            this(drawableResId, details, title, emptyActionTitle = actionText, emptyAction = action)
    }
}
