/*
 * Builds a dropdown menu from the item list in a PopupWindowVo and reports taps through an RxJava
 * subject. The init block inflates one text row per item into the binding's container before
 * anything is shown. show() then wraps that same root view in a focusable PopupWindow anchored to
 * the reference view. A tap emits the item to subscribers of getClickEvents() and then dismisses
 * the window, so show() must run before any row can be clicked.
 */
package app.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.bottombar.BottomBarAction
import app.databinding2.PopupWindowViewBinding
import com.caltavik.widgets.R
import io.reactivex.subjects.PublishSubject

class PopupWindowMenu(
    private val context: Context,
    private val referenceView: View,
    private val popupWindowVo: PopupWindowVo
) {
    /**
     * Assigned only in show(); onItemClicked depends on rows being clickable only after this
     * assignment.
     */
    private lateinit var popupWindow: PopupWindow
    /**
     * Per-row height allowance that show() multiplies by the item count to work out how far to
     * lift the popup.
     */
    private val itemMargin = context.resources.getDimension(com.caltavik.core.ui.R.dimen.margin_40)
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: PopupWindowViewBinding = PopupWindowViewBinding.inflate(inflater)
    private val clickEvents = PublishSubject.create<BottomBarAction.PopupWindowItem>()

    init {
        popupWindowVo.itemList.forEach { item ->
            val itemView = inflater.inflate(R.layout.popup_window_view_item, null)
            val popupWindowItem = itemView as AppCompatTextView
            popupWindowItem.text = item.title
            // A null textColor keeps the layout's own text color; a non-null value is resolved as
            // a color resource id.
            item.textColor?.let { textColor ->
                popupWindowItem.setTextColor(ContextCompat.getColor(context, textColor))
            }
            popupWindowItem.setOnClickListener { onItemClicked(item) }
            binding.popupWindowContainer.addView(popupWindowItem)
        }
    }

    private fun onItemClicked(
        popupWindowItem: BottomBarAction.PopupWindowItem
    ) {
        // Emits before dismissing; a PublishSubject delivers only to observers already subscribed
        // at this moment.
        clickEvents.onNext(popupWindowItem)
        popupWindow.dismiss()
    }

    fun getClickEvents(): PublishSubject<BottomBarAction.PopupWindowItem> {
        return clickEvents
    }

    fun show() {
        popupWindow = PopupWindow(binding.root, WRAP_CONTENT, WRAP_CONTENT).apply {
            isFocusable = true
        }
        popupWindow.isOutsideTouchable = true // To close on touching outside the dialog
        // Example: three items give three itemMargin values plus the margin_8 dimension, and this
        // total is negated below to move the popup up.
        val marginSpace = itemMargin * popupWindowVo.itemList.size + context.resources.getDimension(com.caltavik.core.ui.R.dimen.margin_8)
        popupWindow.showAsDropDown(referenceView, -referenceView.width, -marginSpace.toInt(), Gravity.END)
    }
}
