/*
 * Shows a configurable bottom sheet with a title, an optional content view and up to three buttons
 * plus a close button. Factories in the companion put every option into the fragment's arguments,
 * and onViewCreated reads them back to style the buttons and title and to add the content. Button
 * clicks and dismissals go out through buttonEvents. While the fragment is started, callers can
 * push button changes through formStates and view states through viewStates; those subscriptions
 * are cleared again in onStop.
 */
package app.coaching.review4

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.quaranex.widgets.FormLayoutBinding
import app.reviewer.di.observeOnMain
import app.util.formatDescription
import app.util.handleThrowable
import app.util.toVisibilityOrGone
import app.util2.setTextColorRes
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.caltavik.core.ui.R
import com.caltavik.domain.ui.R as DomainR
import fragment.bindViewState
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import ui.fragments.setVisibilityIfPresent
import ui.state2.UiState

/**
 * Open so screens can subclass it. Its configuration lives only in the arguments bundle and in
 * contentView, which must be set before the view is created.
 */
open class BaseFormBottomFragment : BottomSheetDialogFragment() {

    /**
     * What buttonEvents emits: one event per button tap, and CLOSE on every dismissal.
     */
    enum class ButtonEvent {
        CLOSE,
        FIRST_BUTTON_CLICKED,
        SECOND_BUTTON_CLICKED,
        CENTER_BUTTON_CLICKED
    }

    enum class SessionAction {
        CANCEL,
        CENTER_BUTTON_CLICKED,
        CLOSE_SESSION,
        GO_TO_REVIEWS,
        GO_TO_NEXT_REVIEW,
        GO_TO_SERIES,
        GO_TO_NEXT_MODULE,
        GO_TO_PLAY_STORE,
        SCHEDULE_NEXT_SESSION,
        ASK_TO_RE_ATTEMPT,
        DECLINE_REVIEW,
        REOPEN,
        REATTEMPT,
        SKIP,
        LOGIN,
        LOG_OUT,
        DELETE,
        HIGH_QUALITY,
        LOW_QUALITY
    }

    /**
     * Emits FIRST_BUTTON_CLICKED, SECOND_BUTTON_CLICKED or CENTER_BUTTON_CLICKED before the
     * matching dismiss() call, so a dismissing tap is followed by CLOSE from onDismiss.
     */
    val buttonEvents = PublishSubject.create<ButtonEvent>()

    /**
     * Forwarded to bindViewState only between onStart and onStop. A PublishSubject does not
     * replay, so states pushed while the fragment is stopped are lost.
     */
    val viewStates = PublishSubject.create<UiState>()

    /**
     * Each ButtonState pushed here changes one button property in onStart's subscriber. Like
     * viewStates, nothing pushed before onStart or after onStop is applied.
     */
    val formStates = PublishSubject.create<ButtonState>()

    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through ?. so updates
     * outside that window are ignored.
     */
    var binding: FormLayoutBinding? = null
        private set

    /**
     * Held until onViewCreated adds it to contentContainer. It is cleared in onDestroyView, so a
     * view given via setContent is not shown again if the view is recreated.
     */
    var contentView: View? = null
        private set

    /**
     * Cleared, not disposed, in onStop, so the same container takes new subscriptions on the next
     * onStart.
     */
    val disposables = CompositeDisposable()

    companion object {
        val TAG: String = BaseFormBottomFragment::class.java.name

        /** The tag the review screens show their sheets under. */
        val fragmentTag: String get() = TAG

        /**
         * A confirmation sheet: [titleRes] as its question, cancel and confirm buttons, the confirm button reading
         * [confirmButtonText] when one is given.
         */
        fun newConfirmationInstance(
            context: Context,
            @StringRes leftButtonLabel: Int, @StringRes rightButtonLabel: Int,
            @StringRes titleRes: Int,
            confirmButtonText: String = "",
        ) = newInstance(leftButtonLabel, rightButtonLabel, titleRes).apply {
            // Stores the label as plain text, which onViewCreated puts over the rightButtonString
            // label. An empty confirmButtonText falls back to the resolved rightButtonLabel.
            requireArguments().putString("rightButtonText", confirmButtonText.ifEmpty { context.getString(rightButtonLabel) })
        }

        // Puts each option into the arguments under string keys, which onViewCreated reads with
        // the same keys.
        fun newInstance(
            @StringRes leftButtonLabel: Int, @StringRes rightButtonLabel: Int,
            @StringRes titleRes: Int? = null,
            showButtons: Boolean = true, showCloseButton: Boolean = true,
            contentRes: Int? = null,
            closable: Boolean = true, showLeftButton: Boolean = true,
            showRightButton: Boolean = false,
            @StringRes centerButtonLabel: Int = -1,
            @ColorRes titleColor: Int = R.color.title_color,
            gravity: Int = Gravity.START,
            dismissOnSecondButtonClick: Boolean = true,
            @ColorRes rightButtonColor: Int = R.color.dark_blue,
            fullScreen: Boolean = false,
        ) = BaseFormBottomFragment().apply {
            // contentRes may be null here. Bundle.getInt then returns the -1 default, so no layout
            // is inflated.
            arguments = bundleOf(
                "leftButtonString" to leftButtonLabel,
                "rightButtonString" to rightButtonLabel,
                "rightButtonColor" to rightButtonColor,
                "showButtons" to showButtons,
                "showCloseButtons" to showCloseButton,
                "layoutId" to contentRes,
                "closable" to closable,
                "showletButton" to showLeftButton,
                "showRightButton" to showRightButton,
                "centerButtonString" to centerButtonLabel,
                "titleColor" to titleColor,
                "titleGravity" to gravity,
                "shouldAllowDismissOnSecondButton" to dismissOnSecondButtonClick,
                "showFullScreen" to fullScreen
            ).apply {
                // titleString is left out when titleRes is null, and onViewCreated then shows
                // R.string.empty.
                titleRes?.run {
                    putInt("titleString", titleRes)
                }
            }
        }

        // Builds the same arguments as newInstance and returns the new fragment inside a
        // WeakReference.
        fun newWeakInstance(
            @StringRes leftButtonLabel: Int, @StringRes rightButtonLabel: Int,
            @StringRes titleRes: Int? = null, showButtons: Boolean = true,
            showCloseButton: Boolean = true, contentRes: Int? = null,
            closable: Boolean = true, showLeftButton: Boolean = true, showRightButton: Boolean = false,
            @StringRes centerButtonLabel: Int = -1,
            @ColorRes titleColor: Int = R.color.title_color,
            gravity: Int = Gravity.START,
            dismissOnSecondButtonClick: Boolean = true,
            @ColorRes rightButtonColor: Int = R.color.dark_blue, fullScreen: Boolean = false,
        ) = WeakReference(
            BaseFormBottomFragment()
                .apply {
                    // The same keys and values as newInstance, so both factories configure the
                    // sheet alike.
                    arguments = bundleOf(
                        "leftButtonString" to leftButtonLabel,
                        "rightButtonString" to rightButtonLabel,
                        "rightButtonColor" to rightButtonColor,
                        "showButtons" to showButtons,
                        "showCloseButtons" to showCloseButton,
                        "layoutId" to contentRes,
                        "closable" to closable,
                        "showletButton" to showLeftButton,
                        "showRightButton" to showRightButton,
                        "centerButtonString" to centerButtonLabel,
                        "titleColor" to titleColor,
                        "titleGravity" to gravity,
                        "shouldAllowDismissOnSecondButton" to dismissOnSecondButtonClick,
                        "showFullScreen" to fullScreen
                    ).apply {
                        titleRes?.run {
                            putInt("titleString", titleRes)
                        }
                    }
                }
        )


        // Builds a sheet whose content is the info_description layout with the given description.
        // The description is aligned by infoGravity, separate from the title's gravity.
        fun createInfoSheet(
            context: Context,
            @StringRes leftButtonLabel: Int, @StringRes rightButtonLabel: Int,
            @StringRes titleRes: Int? = null,
            showButtons: Boolean = true, showCloseButton: Boolean = true,
            description: String,
            showRightButton: Boolean = false,
            @StringRes centerButtonLabel: Int = -1,
            infoGravity: Int = Gravity.CENTER,
            @ColorRes titleColor: Int = R.color.title_color,
            closable: Boolean = true,
            gravity: Int = Gravity.START,
        ): BaseFormBottomFragment {
            val form =
                newInstance(
                    leftButtonLabel,
                    rightButtonLabel,
                    titleRes,
                    showButtons,
                    showCloseButton,
                    closable = closable,
                    showRightButton = showRightButton,
                    centerButtonLabel = centerButtonLabel,
                    titleColor = titleColor,
                    gravity = gravity
                )
            // Inflated with no parent so it can later be added to contentContainer in
            // onViewCreated.
            val view = View.inflate(context, DomainR.layout.info_description, null)
            with(view.findViewById<TextView>(DomainR.id.tvInfo)) {
                text = description.formatDescription()
                this.gravity = infoGravity
            }
            // Must run before the sheet is shown, because onViewCreated adds contentView only
            // once.
            form.setContent(view)
            return form
        }
    }

    /** The button events, as the review screens read them. */
    val eventSubject get() = buttonEvents

    /**
     * Same as setContent, under a second name.
     */
    fun setContentView(view: View) = setContent(view)

    fun setContent(view: View) {
        contentView = view
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to container; the dialog places the returned root itself.
        binding = FormLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Detaches contentView from the old container. A view can have only one parent, so adding
        // it to a later container would otherwise fail.
        binding?.contentContainer?.removeAllViews()
        binding = null
        contentView = null
        super.onDestroyView()
    }

    /**
     * Runs for every dismissal: button taps, the close button, and back or outside touches when
     * the sheet is cancelable.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        buttonEvents.onNext(ButtonEvent.CLOSE)
    }

    override fun onStart() {
        super.onStart()
        // Each ButtonState case changes exactly one property on one view. Errors go to
        // handleThrowable, which ends that subscription until the next onStart.
        formStates.observeOnMain()
            .subscribe({ buttonState ->
                when (buttonState) {
                    is ButtonState.CenterButtonText -> binding?.centerButton?.text =
                        buttonState.text

                    is ButtonState.CenterButtonVisibility -> binding?.centerButton.setVisibilityIfPresent(
                        buttonState.visibility
                    )

                    is ButtonState.LeftButtonText -> binding?.leftButton?.text =
                        buttonState.text

                    is ButtonState.LeftButtonVisibility -> binding?.leftButton.setVisibilityIfPresent(
                        buttonState.visibility
                    )

                    is ButtonState.RightButtonText -> binding?.rightButton?.text =
                        buttonState.text

                    is ButtonState.RightButtonVisibility -> binding?.rightButton.setVisibilityIfPresent(
                        buttonState.visibility
                    )

                    is ButtonState.BottomDividerVisibility -> binding?.bottomDivider?.visibility =
                        buttonState.visibility

                    is ButtonState.CloseButtonVisibility -> binding?.closeButton?.visibility =
                        buttonState.visibility

                    is ButtonState.RightButtonTextColor -> binding?.rightButton?.setTextColorRes(
                        buttonState.color
                    )

                    is ButtonState.LeftButtonTextColor -> binding?.leftButton?.setTextColorRes(
                        buttonState.color
                    )

                    is ButtonState.RightButtonIsEnabled -> binding?.rightButton?.isEnabled =
                        buttonState.enabled

                    is ButtonState.LeftButtonIsEnabled -> binding?.leftButton?.isEnabled =
                        buttonState.enabled

                }
            }, { it.handleThrowable() }).addTo(disposables)

        // Passes each UiState to bindViewState on the main thread, with errors going to
        // handleThrowable.
        viewStates.observeOnMain().subscribe({ viewState ->
            this@BaseFormBottomFragment.bindViewState(viewState)
        }, { it.handleThrowable() }).addTo(disposables)
    }

    override fun onStop() {
        super.onStop()
        // Ends both onStart subscriptions so that the next onStart does not subscribe twice.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Stays false when there are no arguments. When it is false, the center button does
            // not dismiss the sheet.
            var closable = false
            arguments?.apply {
                // Only installs a show listener, so it must run before the dialog is shown.
                if (getBoolean("showFullScreen", false))
                    expandSheet()

                leftButton.text = getString(getInt("leftButtonString", R.string.cancel))
                leftButton.visibility =
                    if (getBoolean("showletButton", true)) View.VISIBLE else View.GONE
                rightButton.text = getString(getInt("rightButtonString", R.string.confirm))
                // A confirmation text from newConfirmationInstance replaces the resource label set
                // on the line above.
                getString("rightButtonText")?.let { rightButton.text = it }
                rightButton.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        getInt("rightButtonColor", R.color.dark_blue)
                    )
                )
                // With no titleString key, the title shows R.string.empty.
                titleText.text = getString(getInt("titleString", R.string.empty))
                titleText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        getInt("titleColor", R.color.title_color)
                    )
                )
                titleText.gravity = getInt("titleGravity", Gravity.START)
                buttonContainer.visibility =
                    if (getBoolean("showButtons", true)) View.VISIBLE else View.GONE
                closeButton.visibility =
                    if (getBoolean("showCloseButtons", true)) View.VISIBLE else View.GONE

                // The divider follows showButtons, the same flag as the button container.
                bottomDivider.visibility =
                    if (getBoolean("showButtons", true)) View.VISIBLE else View.GONE
                closable = getBoolean("closable", false)

                // When true, the sheet switches to single-button mode: the container is forced
                // visible, the left and right buttons are hidden, and only the center button
                // shows. A centerButtonString of -1 gives the empty string.
                val showRightButton = getBoolean("showRightButton", false)
                if (showRightButton) {
                    buttonContainer.visibility = View.VISIBLE
                    leftButton.visibility = View.GONE
                    rightButton.visibility = View.GONE
                    centerButton.text =
                        getString(getInt("centerButtonString", -1).takeIf { it != -1 } ?: R.string.empty)
                }
                // The center button is visible only in that mode and hidden in all other cases.
                centerButton.visibility = showRightButton.toVisibilityOrGone()

                // The closable argument also decides whether back presses and outside touches can
                // dismiss the sheet; the key is missing only when there are no arguments.
                isCancelable = getBoolean("closable", false)
                // -1 means no layout, and a null contentRes also reads as -1. A layout given here
                // replaces any view set earlier with setContent.
                if(getInt("layoutId", -1)!= -1){
                    setContent(View.inflate(requireContext(), getInt("layoutId", -1), null))
                }
            }
            // Adds whatever content ended up set, whether from setContent, createInfoSheet or
            // layoutId.
            contentView?.run { contentContainer.addView(this) }
            // The left button always dismisses after emitting its event.
            leftButton.setOnClickListener {
                buttonEvents.onNext(ButtonEvent.FIRST_BUTTON_CLICKED)
                dismiss()
            }
            rightButton.setOnClickListener {
                buttonEvents.onNext(ButtonEvent.SECOND_BUTTON_CLICKED)
                // Only an explicit false keeps the sheet open, so missing arguments still dismiss.
                if (arguments?.getBoolean("shouldAllowDismissOnSecondButton", true) != false)
                    dismiss()
            }

            centerButton.setOnClickListener {
                buttonEvents.onNext(ButtonEvent.CENTER_BUTTON_CLICKED)
                if (closable)
                    dismiss()
            }
            closeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Assumes the superclass creates a BottomSheetDialog; any other dialog type would make this
     * cast throw.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog as BottomSheetDialog
        dialog.behavior.run {
            // Stops the sheet from being dragged down into the hidden state. Dismissal then
            // happens only through the buttons, or through back and outside touches when the sheet
            // is cancelable.
            this.isHideable = false
        }
        return dialog
    }

    /**
     * The divider always follows visibility. alternateUi true changes only the center button, and
     * false changes the whole button container. It does nothing when binding is null.
     */
    fun updateButtonVisibility(alternateUi:Boolean, visibility:Boolean){
        binding?.run {
            bottomDivider.visibility = visibility.toVisibilityOrGone()
            if (alternateUi){
                centerButton.visibility = visibility.toVisibilityOrGone()
            } else{
                buttonContainer.visibility = visibility.toVisibilityOrGone()
            }
        }
    }

    // Opens the sheet expanded, with a peek height of 80% of the screen height.
    private fun expandSheet() {
        val displayMetrics = resources.displayMetrics
        val percentage = 0.8
        // For example, a 2000-pixel-tall screen gives 1600.
        val height = (displayMetrics.heightPixels * percentage).toInt()

        // The listener runs when the dialog is shown, after onViewCreated, when the
        // design_bottom_sheet view exists to be found.
        dialog?.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            val bottomSheetInternal = d.findViewById<View>(MaterialR.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal as FrameLayout)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.peekHeight = height
        }
    }
}
