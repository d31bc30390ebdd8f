/*
 * A bottom-sheet confirmation dialog with a title, a description and two text buttons, which shows
 * itself as soon as it is constructed. A click on either button emits the matching ConfirmAction
 * on actions and then dismisses the dialog. Dragging is turned off both after init and in the
 * layout-id setContentView override. A global layout listener keeps forcing the sheet to the
 * expanded state with no peek height.
 */
package app.bottomsheet

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.databinding2.ConfirmBottomSheetBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import timber.log.Timber
import io.reactivex.Observable

class ConfirmDialog(confirmViewVo: ConfirmViewVo) : BottomSheetDialog(confirmViewVo.activity) {

    enum class ConfirmAction {

        LEFT_BUTTON, RIGHT_BUTTON

    }

    /**
     * Because the dialog shows itself inside init, a caller subscribes to actions after
     * construction, which is before any click can emit.
     */
    private val actionSubject = io.reactivex.subjects.PublishSubject.create<ConfirmAction>()
    private val binding = ConfirmBottomSheetBinding.inflate(confirmViewVo.activity.layoutInflater)

    /**
     * Exposed as Observable so that outside code can only listen and cannot push actions.
     */
    val actions: Observable<ConfirmAction>
        get() = actionSubject

    init {
        binding.run {
            titleText.setText(confirmViewVo.title)
            descriptionText.setText(confirmViewVo.description)
            rightActionText.setText(confirmViewVo.rightButtonTitle)
            leftActionText.setText(confirmViewVo.leftButtonTitle)

            leftActionText.setOnClickListener {
                // The action is emitted before dismiss, so subscribers get the choice while the
                // dialog is still attached.
                actionSubject.onNext(ConfirmAction.LEFT_BUTTON)
                dismiss()
            }

            rightActionText.setOnClickListener {
                actionSubject.onNext(ConfirmAction.RIGHT_BUTTON)
                dismiss()
            }

        }
        setContentView(binding.root)
        behavior.isDraggable = false
        binding.root.observeLayout()
        show()
    }


    private fun View.observeLayout() {
        // The listener is never removed, so expanded state and zero peek height are reapplied on
        // every layout pass.
        viewTreeObserver.addOnGlobalLayoutListener {
            try {
                // design_bottom_sheet is the Material container that holds the sheet's content.
                this@ConfirmDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let {
                    val behavior = BottomSheetBehavior.from(it)
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    behavior.setPeekHeight(0)
                }
            } catch (e: Exception) {
                // A failure to reach the behavior is only logged at debug level, and the dialog
                // stays as it is.
                Timber.d(e)
            }
        }
    }

    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        behavior.isDraggable = false
    }

    class ConfirmViewVo(
        val title: String,
        val description: String,
        val leftButtonTitle: String,
        val rightButtonTitle: String,
        val activity: Activity,
        private val theme: Int = 0
    )
}
