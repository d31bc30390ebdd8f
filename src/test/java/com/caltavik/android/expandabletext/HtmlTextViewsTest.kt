/*
 * Tests HTMLTextView and ExpandableTextView, both built in code under Robolectric with native
 * graphics. HTMLTextView gets an action channel and linked HTML text, and its link span is
 * clicked. ExpandableTextView gets a width, a two-line limit and the expand and collapse labels
 * before its text is set. Clicks happen by calling the ClickableSpan objects found in each view's
 * text.
 */
package com.caltavik.android.expandabletext

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import org.robolectric.RuntimeEnvironment
import com.caltavik.felix.widget.beans.dashboard.ComponentAction
import kotlinx.coroutines.channels.Channel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The HTML text widget's views: links go to the dashboard's action channel; long text folds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HtmlTextViewsTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * Assumes the view's text is a Spanned; any other text fails the cast.
     */
    private fun spans(view: HTMLTextView) =
        (view.text as Spanned).let { text -> text.getSpans(0, text.length, ClickableSpan::class.java).toList() }

    @Test
    fun tappedLinkSendsItsUrlAsNavigationAction() {
        // An unlimited channel lets the click send without suspending, and lets the test read the
        // result with tryReceive outside a coroutine.
        val actions = Channel<ComponentAction>(Channel.UNLIMITED)
        val view = HTMLTextView(context, null, 0)
        view.setComponentActionChannel(actions)
        view.setTextWithLinks(HtmlCompat.fromHtml("Read <a href=\"https://a.example/doc\">this</a>", HtmlCompat.FROM_HTML_MODE_LEGACY))

        // single() fails if the text holds no link span, or more than one.
        spans(view).single().onClick(view)

        assertEquals(ComponentAction(navigationUrl = "https://a.example/doc"), actions.tryReceive().getOrNull())
    }

    @Test
    fun longTextIsCutToItsLinesAndExpandsOnTheAction() {
        val view = ExpandableTextView(context, null, 0)
        // The view is given a 300 px width and measured and laid out before the text is set, so it
        // has a width to fit two lines into.
        view.layoutParams = ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.limitedMaxLines = 2
        view.expandAction = "more"
        view.collapseAction = "less"
        val text = (1..60).joinToString(" ") { "word$it" }
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, 300, 400)
        view.setOriginalText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))

        // The message shows the folded text when the check fails.
        assertTrue(view.text.toString(), view.text.endsWith("… more"))
        assertTrue(view.text.length < text.length)
        // The last clickable span is the expand action appended at the end of the folded text.
        spans(view).last().onClick(view)
        // Once expanded, the text is the whole original followed by a space and the collapse
        // label.
        assertEquals("$text less", view.text.toString())
    }
}
