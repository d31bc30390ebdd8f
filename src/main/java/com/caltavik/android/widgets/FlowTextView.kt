/*
 * Shows parsed rich text beside an optional thumbnail, giving the first lines a hanging indent so
 * the text flows around the image. The text collapses to 6 lines, or 18 when expanded, with a view
 * more / view less toggle. setText hides the image and lays out at once. setTextAndImage shows the
 * image and leaves layout to a one-shot GlobalLayoutMeasurer, which stores the thumbnail's
 * measured size and then calls layoutText. After the text is stored, a pre-draw callback reads the
 * laid-out line count to set the toggle, and link clicks go either to the app or to an external
 * opener.
 */
package com.caltavik.android.widgets

import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.core.view.doOnPreDraw
import com.caltavik.android.database.enums.MediaType
import com.caltavik.android.modules.webview.ShareIntentHelper
import com.caltavik.content.R
import app.databinding2.FlowTextViewBinding
import app.ui.HangingIndentSpan
import app.ui.loadImageWithSize
import app.util.AppRelaunchHelper
import app.util.LinkRouter
import app.util.LogUtils
import app.util.parseText

class FlowTextView : RelativeLayout {

    val binding: FlowTextViewBinding =
        FlowTextViewBinding.inflate(LayoutInflater.from(context), this, true)

    // Size of the thumbnail, used to flow the text around it
    private var measuredHeight: Int = 0
    private var measuredWidth: Int = 0
    /**
     * Chooses 18 or 6 max lines in layoutText and which label the toggle shows; only
     * onExpandToggle flips it.
     */
    var expanded = false
    private var visibleLineCount: Int = 0
    /**
     * The last formatted text. onExpandToggle relies on it being set, which holds because the
     * toggle's click listener is only installed after a setter has stored it.
     */
    var text: Spanned? = null
        private set

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setOnImageClickListener(listener: OnClickListener) {
        binding.thumbnailView.setOnClickListener(listener)
    }

    fun setText(text: String) {

        LogUtils.logWithStack(TAG, "text :" + text)
        val formattedText = text.parseText()

        // With the image gone, layoutText uses a zero-width indent; it runs now, with whatever
        // thumbnail size was recorded before.
        binding.imageContainer.visibility = View.GONE
        layoutText(formattedText)
        this.text = formattedText
        // Waits for the next pre-draw, so the TextView has a layout holding the new text before
        // its lines are counted.
        binding.messageView.doOnPreDraw { updateExpandVisibility() }
        setupLinkHandler()
    }

    fun setTextAndImage(text: String, url: String, mediaType: MediaType) {
        LogUtils.logWithStack(TAG, "text :" + text)
        val formattedText = text.parseText()

        binding.imageContainer.visibility = View.VISIBLE
        if (mediaType == MediaType.VIDEO
            || mediaType == MediaType.AUDIO || mediaType == MediaType.EMBED
        ) {
            binding.playIcon.visibility = View.VISIBLE
        } else {
            binding.playIcon.visibility = View.GONE
        }
        // Laying out the text waits until the thumbnail is measured, because its height and width
        // decide the indent.
        binding.thumbnailView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutMeasurer(binding, this, formattedText))
        // With an empty url the method stores text and returns here, so the expand button is not
        // updated. The listener still lays out the text.
        if (TextUtils.isEmpty(url)) {
            this.text = formattedText
            return
        }
        // EMBED and AUDIO load no URL and show only a fixed icon; every other type loads the given
        // url with the profile placeholder.
        when (mediaType) {
            MediaType.EMBED -> binding.thumbnailView.loadImageWithSize("", 12, R.drawable.ic_link)
            MediaType.AUDIO -> binding.thumbnailView.loadImageWithSize(
                "",
                12,
                com.caltavik.core.ui.R.drawable.ic_audio
            )

            else -> binding.thumbnailView.loadImageWithSize(
                url,
                12,
                PlaceholderImages.userProfilePlaceholder
            )
        }

        this.text = formattedText
        binding.messageView.doOnPreDraw { updateExpandVisibility() }
        setupLinkHandler()
    }

    private fun updateExpandVisibility() {
        binding.messageView?.let { textView ->
            textView.layout?.let { layout ->
                val lineNumber = layout.lineCount
                LogUtils.logWithStack(TAG, "lineCount : $lineNumber")

                // Example: 4 lines hides the button. Exactly 6 lines hides it when collapsed and
                // shows view less when expanded. 9 lines shows the button.
                if (lineNumber < 6) {
                    binding.viewLessButton.visibility = View.GONE
                    return
                }
                val needExpand = lineNumber > 0 && binding.messageView.layout.lineCount > 6
                if (!expanded && !needExpand) {
                    binding.viewLessButton.visibility = View.GONE
                    return
                }
                binding.viewLessButton.visibility = View.VISIBLE
                // When both hold, the later setText wins, so an expanded view with more than 6
                // lines shows view less.
                if (needExpand) {
                    binding.viewLessButton.setText(com.caltavik.core.ui.R.string.view_more)
                }
                if (expanded) {
                    binding.viewLessButton.setText(R.string.view_less)
                }
                binding.viewLessButton.setOnClickListener { view -> onExpandToggle(binding, view) }
            }
        }
    }

    private fun onExpandToggle(binding: FlowTextViewBinding, view: View) {

        // The toggle sets maxLines itself and then lays out again. layoutText sets the same
        // maxLines from expanded and reapplies the indent span.
        if (expanded) {
            expanded = false
            binding.viewLessButton.setText(com.caltavik.core.ui.R.string.view_more)
            binding.messageView.maxLines = 6
            layoutText(text!!)
        } else {
            expanded = true
            binding.viewLessButton.setText(R.string.view_less)
            binding.messageView.maxLines = 18
            layoutText(text!!)
        }
    }

    private fun setupLinkHandler() {
        // An app link relaunches the app with that URL; any other URL goes to ShareIntentHelper.
        binding.messageView.makeLinksClickable { url ->
            if (LinkRouter.isAppLink(url)) {
                AppRelaunchHelper.relaunchWithBranch(context, url)
            } else {
                ShareIntentHelper.openUrl(context, Uri.parse(url))
            }
        }
    }

    private fun layoutText(spanned: Spanned?) {
        // Null or empty text leaves the current view contents untouched.
        if (spanned == null || spanned.length == 0) {
            return
        }
        val end = spanned.length - 1

        val bounds = Rect()
        val size = if (spanned.length > 10) 10 else spanned.length
        binding.messageView.paint.getTextBounds(spanned.subSequence(0, size).toString(), 0, 1, bounds)

        // Example: a 300 px thumbnail with 40 px font spacing gives 7 indented lines, since 300 /
        // 40 = 7.5 is truncated.
        val lineHeight = binding.messageView.paint.fontSpacing
        // Number of text lines that fit beside the thumbnail
        visibleLineCount = (measuredHeight / lineHeight).toInt()
        if (expanded) {
            binding.messageView.maxLines = 18
        } else {
            binding.messageView.maxLines = 6
        }

        // The indent is the thumbnail width plus the margin_16 dimension, so the text clears the
        // image with a gap.
        val landscapeHangingIndentSpan = HangingIndentSpan(
            visibleLineCount,
            measuredWidth + context.resources
                .getDimension(com.caltavik.android.widgets.recyclerview.R.dimen.margin_16).toInt()
        )
        var hangingIndentSpan: HangingIndentSpan? = landscapeHangingIndentSpan
        // Without an image, the line count stays but the indent is zero.
        if (binding.imageContainer.visibility == View.GONE) {
            hangingIndentSpan = HangingIndentSpan(visibleLineCount, 0)
        }

        val ss = SpannableString(spanned)
        // An exclusive span may not be empty
        if (end > 0)
            ss.setSpan(hangingIndentSpan, 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.messageView.text = ss
        var layoutParams = binding.messageView.layoutParams as LayoutParams
        // Setting the RIGHT_OF entry to 0 clears that rule, so the text spans the full width and
        // only the indent keeps it clear of the image.
        layoutParams.rules[RIGHT_OF] = 0
        layoutParams = binding.viewLessButton.layoutParams as LayoutParams

        // If at most 6 lines fit beside the thumbnail, the button lines up with the image's start
        // edge; an anchor of 0 clears that alignment.
        if (visibleLineCount <= 6) {
            layoutParams.addRule(ALIGN_START, com.caltavik.widgets.R.id.imageContainer)
        } else {
            layoutParams.addRule(ALIGN_START, 0)
        }
        // Installed here as well, so the listener path of setTextAndImage, including its empty-url
        // return, also gets link handling.
        setupLinkHandler()
    }

    companion object {
        private const val TAG = "FlowTextView"
    }

    /**
     * A nested, not inner, class, so it reaches the outer view's private fields through the
     * flowTextView reference.
     */
    class GlobalLayoutMeasurer(
        val binding: FlowTextViewBinding,
        val flowTextView: FlowTextView,
        val spanned: Spanned
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Removed first, so the measurement and layout run once rather than on every later
            // layout pass.
            binding.thumbnailView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            flowTextView.measuredHeight = binding.thumbnailView.measuredHeight
            flowTextView.measuredWidth = binding.thumbnailView.measuredWidth
            flowTextView.layoutText(spanned)
        }
    }
}
