/*
 * Builds a footer with left and right text buttons and an optional three-dots popup menu from a
 * BottomBarVo, and exposes all their taps as one stream. The init block fills in the inflated
 * binding: texts, sizes, colors and the blocking overlay, in that order, then creates the menu.
 * The menu is built even when it has no options, but its trigger is then hidden. getClickEvents
 * merges the menu, left and right streams into BottomBarAction values.
 */
package app.bottombar

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import viewevents.bindView
import app.databinding2.FooterViewBinding
import app.popup.PopupWindowMenu
import io.reactivex.Observable

open class BottomBarView(private val context: Context,
                    bottomBarVo: BottomBarVo
) {

    /**
     * Inflated without a parent, so the root view has no layout params until something attaches
     * it.
     */
    private val binding = FooterViewBinding.inflate(LayoutInflater.from(context))

    /**
     * Assigned last in init because it is anchored on the three-dots view from the binding.
     */
    private val moreMenu: PopupWindowMenu

    init {
        applyButtonTexts(bottomBarVo)

        applyTextSizes(bottomBarVo)

        applyTextColors(bottomBarVo)

        applyDisableView(bottomBarVo)

        val moreOptions = bottomBarVo.moreOptions

        // An empty options list hides the trigger and attaches no listener, so the menu can never
        // open.
        if(moreOptions.itemList.isEmpty()) {
            binding.threeDotsIV.visibility = View.GONE
        } else {
            binding.threeDotsIV.visibility = View.VISIBLE
            binding.threeDotsIV.setOnClickListener(::onThreeDotsClick)
        }

        moreMenu = PopupWindowMenu(context, binding.threeDotsIV, moreOptions)
    }

    private fun onThreeDotsClick(view: View) {
        showMoreMenu()
    }

    private fun applyDisableView(bottomBarVo: BottomBarVo) {
        // Only ever shows the overlay; false leaves the layout's default visibility.
        if(bottomBarVo.disableView) {
            binding.blockedView.visibility = View.VISIBLE
        }
    }

    private fun applyButtonTexts(bottomBarVo: BottomBarVo) {
        binding.leftButtonTv.text = bottomBarVo.leftButtonText
        binding.rightButtonTv.text = bottomBarVo.rightButtonText
    }

    private fun applyTextColors(bottomBarVo: BottomBarVo) {
        // The colors are resource ids resolved through the context; null keeps the layout's color.
        if (bottomBarVo.leftButtonTextColor != null) {
            binding.leftButtonTv.setTextColor(ContextCompat.getColor(context, bottomBarVo.leftButtonTextColor))
        }
        if (bottomBarVo.rightButtonTextColor != null) {
            binding.rightButtonTv.setTextColor(ContextCompat.getColor(context, bottomBarVo.rightButtonTextColor))
        }
    }

    private fun applyTextSizes(bottomBarVo: BottomBarVo) {
        if (bottomBarVo.leftButtonTextSize != null) {
            // Sizes are applied as raw pixels, not sp, so values must already be scaled.
            binding.leftButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomBarVo.leftButtonTextSize)
        }
        if (bottomBarVo.rightButtonTextSize != null) {
            binding.rightButtonTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomBarVo.rightButtonTextSize)
        }
    }

    private fun showMoreMenu() {
        moreMenu.show()
    }

    open fun getClickEvents(): Observable<BottomBarAction> {
        // Each call builds new mapped streams over the same views and menu.
        val moreMenuClickEvents = moreMenu.getClickEvents()

        val leftButtonEvent = binding.leftButtonTv.bindView().map { _ ->
            BottomBarAction.LeftClick
        }

        val rightButtonevent = binding.rightButtonTv.bindView().map { _ ->
            BottomBarAction.RightClick
        }

        // The merge emits from all three sources in arrival order.
        return Observable.merge(
            moreMenuClickEvents,
            leftButtonEvent,
            rightButtonevent
        )
    }

    open fun getRoot() : View {
        return binding.root
    }
}
