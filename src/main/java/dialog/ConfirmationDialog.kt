package dialog

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import app.coaching.review4.BaseFormBottomFragment
import io.reactivex.Observable

/**
 * A question the learner answers with one of two buttons (the second confirms), on the form sheet: its title, an
 * explaining text under it, and whether it may be dismissed without an answer.
 */
class ConfirmationDialog : BaseFormBottomFragment() {

    enum class ButtonEvent { CLOSE, FIRST_BUTTON_CLICKED, SECOND_BUTTON_CLICKED, CENTER_BUTTON_CLICKED }

    /** The sheet's button events under this dialog's names. */
    fun observeButtonEvents(): Observable<ButtonEvent> = buttonEvents.map { ButtonEvent.valueOf(it.name) }

    companion object {
        fun newInstance(
            context: Context,
            @StringRes firstButton: Int,
            @StringRes secondButton: Int,
            @StringRes title: Int,
            isCancelable: Boolean = true,
            infoText: String = "",
        ): ConfirmationDialog = ConfirmationDialog().apply {
            arguments = BaseFormBottomFragment.newInstance(firstButton, secondButton, title, closable = isCancelable,
                showCloseButton = isCancelable).requireArguments().apply {
                putString("rightButtonText", context.getString(secondButton))
            }
            if (infoText.isNotEmpty()) setContent(AppCompatTextView(context).apply { text = infoText })
        }
    }
}
