/*
 * Pager adapter that delegates page creation, removal, count and lookup to a ContentOrchestrator,
 * and uses each page's View as its own key.
 */
package app.provider

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.content.di.ContentOrchestrator
import com.caltavik.android.modules.content.ContentViewWrapper
import com.caltavik.android.vos.content.ContentObject
import kotlin.UninitializedPropertyAccessException

class ContentPagerAdapter(private val orchestrator: ContentOrchestrator) : PagerAdapter() {

    override fun destroyItem(collection: ViewGroup, i: Int, view: Any) {
        collection.removeView(view as View)
        // The orchestrator is told which page index went away, so it can release that wrapper as
        // well.
        orchestrator.removeViewWrapper(i)
    }

    override fun getCount(): Int {
        // Before the orchestrator's contents are set, getContents throws
        // UninitializedPropertyAccessException, and the pager sees zero pages.
        return try {
            orchestrator.getContents().size
        } catch (exc: UninitializedPropertyAccessException) {
            0
        }
    }

    override fun instantiateItem(collection: ViewGroup, i: Int): Any {
        // The prepared View is both added to the container and returned as the page key, which is
        // why isViewFromObject compares by identity.
        return orchestrator.prepareView(i).also {
            collection.addView(it)
        }
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Returns null only when the orchestrator's getContentAt does.
     */
    fun getContentObject(i: Int): ContentObject? {
        return orchestrator.getContentAt(i)
    }
}
