/*
 * Shows a bottom sheet whose buttons, texts and behaviour come from the arguments written by
 * newInstance and read by onViewCreated, plus an optional content view set from code. Each button,
 * the close button and any other dismissal lead to answer. answer emits at most one ButtonEvent on
 * buttonEvents and then completes it. A ResultMapper turns those events into a Result.
 */
package dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caltavik.core.ui.R
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The bottom sheet the session-expired, upgrade, deactivated and sign-out popups show: a content
 * view and up to two buttons (or one wide button), each answer given once on buttonEvents.
 */
open class PopupFragment : BottomSheetDialogFragment() {

    enum class ButtonEvent { CLOSE, PRIMARY_BUTTON_CLICKED, SECONDARY_BUTTON_CLICKED, EMPTY_BUTTON_CLICKED }

    enum class Result { CANCEL, LOGIN, LOG_OUT, GO_TO_PLAY_STORE }

    /**
     * A popup maps the button a user picks to its own results; closing the sheet is always CANCEL.
     */
    abstract class ResultMapper {
        abstract val primaryResult: Result
        abstract val secondaryResult: Result

        /**
         * Example: with primaryResult LOGIN, both PRIMARY_BUTTON_CLICKED and EMPTY_BUTTON_CLICKED
         * become LOGIN, because both map to primaryResult.
         */
        protected fun Observable<ButtonEvent>.mapResults(): Observable<Result> = map {
            when (it) {
                ButtonEvent.CLOSE -> Result.CANCEL
                ButtonEvent.PRIMARY_BUTTON_CLICKED, ButtonEvent.EMPTY_BUTTON_CLICKED -> primaryResult
                ButtonEvent.SECONDARY_BUTTON_CLICKED -> secondaryResult
            }
        }
    }

    /** One event per sheet: the button picked, or CLOSE when the sheet goes without an answer. */
    val buttonEvents: PublishSubject<ButtonEvent> = PublishSubject.create()

    /**
     * Kept only in this field, not in the arguments, so it must be set before onViewCreated; a
     * fragment rebuilt by the system shows an empty container.
     */
    private var contentView: View? = null

    fun setContentView(view: View) {
        contentView = view
    }

    private fun answer(event: ButtonEvent) {
        // After the first answer the subject is complete, so later calls are ignored, such as the
        // CLOSE that onDismiss sends after a button click.
        if (buttonEvents.hasComplete()) return
        buttonEvents.onNext(event)
        buttonEvents.onComplete()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.popup_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing key reads as false.
        isCancelable = args.getBoolean(CANCELABLE)
        contentView?.let { view.findViewById<FrameLayout>(R.id.popupContentContainer).addView(it) }
        view.findViewById<View>(R.id.popupCloseButton).apply {
            visibility = if (args.getBoolean(SHOW_CLOSE)) View.VISIBLE else View.GONE
            setOnClickListener { dismiss() }
        }
        // The primary button is always shown; the other two follow their flags.
        button(view, R.id.popupPrimaryButton, args.getInt(PRIMARY_TEXT), true, ButtonEvent.PRIMARY_BUTTON_CLICKED)
        button(view, R.id.popupSecondaryButton, args.getInt(SECONDARY_TEXT), args.getBoolean(SHOW_SECONDARY), ButtonEvent.SECONDARY_BUTTON_CLICKED)
        button(view, R.id.popupEmptyButton, args.getInt(EMPTY_TEXT), args.getBoolean(SHOW_EMPTY), ButtonEvent.EMPTY_BUTTON_CLICKED)
        // Opens the sheet fully expanded instead of at its peek height.
        if (args.getBoolean(FULL_SCREEN)) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun button(root: View, id: Int, @StringRes text: Int, shown: Boolean, event: ButtonEvent) {
        root.findViewById<Button>(id).apply {
            visibility = if (shown) View.VISIBLE else View.GONE
            // -1, the default for the wide button, keeps the text set in the layout.
            if (text != -1) setText(text)
            setOnClickListener {
                // Answering before dismiss makes the button's event the one emitted; the CLOSE
                // that onDismiss then sends is dropped.
                answer(event)
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers the close button and any dismissal that came without a button answer.
        answer(ButtonEvent.CLOSE)
    }

    companion object {
        private const val PRIMARY_TEXT = "primaryButtonText"
        private const val SECONDARY_TEXT = "secondaryButtonText"
        private const val EMPTY_TEXT = "emptyButtonText"
        private const val CANCELABLE = "isCancelable"
        private const val FULL_SCREEN = "isFullScreen"
        private const val SHOW_CLOSE = "isShowCloseButton"
        private const val SHOW_SECONDARY = "isShowSecondaryButton"
        private const val SHOW_EMPTY = "isShowEmptyButton"

        /**
         * Subscribe to buttonEvents before the sheet can be answered, because a PublishSubject
         * passes no earlier event to a late subscriber.
         */
        fun newInstance(
            @StringRes primaryButtonText: Int,
            @StringRes secondaryButtonText: Int,
            isCancelable: Boolean = true,
            isFullScreen: Boolean = false,
            isShowCloseButton: Boolean = true,
            isShowSecondaryButton: Boolean = true,
            isShowEmptyButton: Boolean = false,
            @StringRes emptyButtonText: Int = -1
        ) = PopupFragment().apply {
            // Only ints and booleans go into the bundle, so these settings survive recreation; the
            // content view does not.
            arguments = bundleOf(
                PRIMARY_TEXT to primaryButtonText,
                SECONDARY_TEXT to secondaryButtonText,
                EMPTY_TEXT to emptyButtonText,
                CANCELABLE to isCancelable,
                FULL_SCREEN to isFullScreen,
                SHOW_CLOSE to isShowCloseButton,
                SHOW_SECONDARY to isShowSecondaryButton,
                SHOW_EMPTY to isShowEmptyButton
            )
        }
    }
}
