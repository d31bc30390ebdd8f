/*
 * Custom sticky banner that inflates its layout into itself and takes its description and action
 * texts from XML attributes; the setters below can later replace either text or toggle the action
 * group.
 */
package com.caltavik.android.modules.dashboard.webview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding2.DashboardWebviewStickyBinding
import com.caltavik.core.ui.R

class DashboardWebViewSticky : FrameLayout {

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val inflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout straight to this FrameLayout, so the binding's
        // root becomes its child.
        binding = DashboardWebviewStickyBinding.inflate(inflater, this, true)

        val styles = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.DashboardWebViewSticky,
            0,
            0,
        )

        val descText = styles.getString(R.styleable.DashboardWebViewSticky_view_desc)
        binding.descriptionText.text = descText

        val actionText = styles.getString(R.styleable.DashboardWebViewSticky_view_action)
        binding.actionText.text = actionText

        // The typed array is recycled only after both reads; an unset attribute comes back null
        // and leaves its text empty.
        styles.recycle()
    }

    lateinit var binding: DashboardWebviewStickyBinding

    fun setActionVisibility(visibility: Int) {
        binding.actionGroup.visibility = visibility
    }

    fun setActionTitle(title: String) {
        binding.actionText.text = title
    }

    fun setDescriptionText(description: String) {
        binding.descriptionText.text = description
    }

}
