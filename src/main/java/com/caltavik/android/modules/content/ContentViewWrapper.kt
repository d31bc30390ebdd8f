/*
 * Hosts a single content view, built by the factory selector for a content object, inside a
 * FrameLayout and decides whether that content may be shown while offline. The constructor builds
 * the view and init adds it; the lifecycle and visibility calls are passed straight on to it.
 * onContentChanged and refreshContent run the access check and either start the view or post an
 * empty config event, and refreshContent also shows a locked layout with a retry button.
 * updateContent replaces the hosted view and the stored contentObject when the id or lock flags
 * change, so later checks compare against the newest object.
 */
package com.caltavik.android.modules.content

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.locked.LockedContentView
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.EntitySummaryVO
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.content.R
import com.caltavik.felix.readiness.models.ProgramModel
import app.content.di.ContentViewFactorySelector
import app.contentplayer.ContentPlayerState
import app.provider.ContentEventBus
import app.util2.NetworkStatus
import io.reactivex.Single
import arrow.core.Either

@SuppressLint("ViewConstructor")
class ContentViewWrapper(
    private val contentViewFactory: ContentViewFactorySelector,
    private val fragment: Fragment,
    private var contentObject: ContentObject,
    private val previousContentId: String,
    private val contentDataProvider: ContentPlayerState,
    private val emitter: ContentEventBus,
    private val programModel: ProgramModel
    ) :
    FrameLayout(fragment.requireContext()) {

    /**
     * Fixed at true, so the offline check in isContentAccessible is always applied.
     */
    private val enabled = true

    /**
     * Built while the object is constructed, before init runs; when it is null nothing is added
     * and getResultStream returns a Left.
     */
    private var contentView: BaseView<out BaseContentViewModel<*>, out ViewDataBinding>? =
        contentViewFactory.forContent(contentObject).createView(fragment, emitter, contentObject, previousContentId)

    /**
     * A missing or empty series id, or a series with no program summary, gives false, so only a
     * known series with sequential unlocking enabled counts as locked.
     */
    private fun getSequentialLockStateForEntity(): Boolean =
        contentDataProvider.contentPlayerData?.entityVo?.seriesId?.takeIf { it.isNotEmpty() }
            ?.let {
                programModel.programSummary(it)?.sequentialUnlockingEnabled
            } ?: false

    init {
        // The id comes from the content id's hash, so wrappers for the same content get the same
        // view id; updateContent sets it again when the content changes.
        id = contentObject.contentId.hashCode()
        contentView?.let {
            addView(it)
        }
    }

    /**
     * Only offline learning objects can be blocked: online, or for any other type, the result is
     * true. Completed items are always allowed; otherwise the series must not use sequential
     * unlocking and the item must not be locked in its topic. Example: offline, state not
     * COMPLETED, the topic lists the item's id as locked, so the result is false.
     */
    infix fun isContentAccessible(contentObject: ContentObject): Boolean {
        if (enabled && !NetworkStatus.isConnected(context) && contentObject.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
            // The cast assumes a LEARNING_OBJECT type is always a WelbeTraDetailVo; any
            // other object throws ClassCastException here.
            val welbeTra = contentObject as WelbeTraDetailVo
            if (welbeTra.state == WelbeTraState.COMPLETED)
                return true
            // No player data, no matching topic or no locked-id list all count as not locked in
            // the topic.
            val lockedInTopic = contentDataProvider.contentPlayerData?.topicList?.firstOrNull { topicVO ->
                topicVO.id == welbeTra.topicId
            }?.getLockedChildIds()?.contains(welbeTra.id) ?: false
            return !getSequentialLockStateForEntity() && !lockedInTopic
        }
        return true
    }

    fun onContentChanged(updatedContent: ContentObject) {
        // For blocked content only an empty config is posted; the current view stays in place and
        // is not started.
        if (!isContentAccessible(updatedContent)) {
            emitter.postContentEvent(ContentEvent.Config2(ContentViewConfig.createEmpty()))
        } else {
            contentView?.onStart()
        }
    }

    fun onResume() {
        contentView?.onResume()
    }

    fun onPause() {
        contentView?.onPause()
    }

    fun onStart() {
        contentView?.onStart()
    }

    /**
     * Stopping is passed on as a visibility change to hidden, not as a stop call.
     */
    fun onStop() {
        contentView?.onVisibilityChanged(false)
    }

    fun refreshContent(updatedContent: ContentObject) {
        // Removes a locked layout left by an earlier refresh for the same content id, which keeps
        // locked layouts from piling up.
        val viewToRemove = findViewWithTag<View>(updatedContent.contentId)
        viewToRemove?.let {
            removeView(viewToRemove)
        }
        if (isContentAccessible(updatedContent)) {
            // A false result means updateContent did not start a new view, so the existing one is
            // started here.
            if (!updateContent(updatedContent)) {
                contentView?.onStart()
            }
        } else {
            emitter.postContentEvent(ContentEvent.Config2(ContentViewConfig.createEmpty()))
            // The tag matches the lookup at the top of this method; retry removes the layout and
            // runs the whole check again, for example after the connection returns.
            val locked = View.inflate(context, R.layout.content_locked_view, null)
            locked.tag = updatedContent.contentId
            locked.findViewById<TextView>(R.id.retryTv).setOnClickListener {
                removeView(locked)
                refreshContent(updatedContent)
            }
            addView(locked)
        }
    }

    fun setActive(isActive: Boolean) {
        contentView?.onVisibilityChanged(isActive)
    }

    /**
     * With no view, the stream emits a Left holding an IllegalArgumentException instead of
     * failing; otherwise it is the view's own loadContent result.
     */
    fun getResultStream(): Single<Either<RuntimeException, Boolean>> {
        return contentView.run {
            return@run if (this == null) Single.just<Either<RuntimeException, Boolean>>(
                Either.Left(
                    IllegalArgumentException("View is not created")
                )
            )
            else
                this.loadContent()
        }
    }

    /**
     * Recreates the content view only when the content or its lock state changed; otherwise the current view is kept.
     * Returns true if the content view was recreated.
     */
    fun updateContent(updatedContent: ContentObject): Boolean {
        // Sections are only refreshed
        if (updatedContent is EntitySummaryVO || contentObject is EntitySummaryVO) {
            contentView?.onStart()
            return false
        }

        // Content view needs to be updated in the following cases:
        // 1. Content id is changed.
        // 2. Locked status is changed.
        if (updatedContent is WelbeTraDetailVo && contentObject is WelbeTraDetailVo) {
            val oldContentId = (contentObject as WelbeTraDetailVo).contentId
            val oldLockedState = (contentObject as WelbeTraDetailVo).lockedState
            val oldCourseLockedState = (contentObject as WelbeTraDetailVo).isLocked

            // The view is kept only if the id and both lock flags are unchanged and it is not a
            // LockedContentView, unless the update is still locked. Example: same id and flags,
            // current view is a LockedContentView and the new lockedState is false, so the view is
            // recreated.
            if (updatedContent.id == oldContentId
                && (contentView !is LockedContentView || updatedContent.lockedState)
                && updatedContent.lockedState == oldLockedState
                && updatedContent.isLocked == oldCourseLockedState
            ) return false

            contentView =
                contentViewFactory.forContent(updatedContent).createView(fragment, emitter, updatedContent, previousContentId)
            // Clearing every child also removes any locked layout, and the stored object is
            // replaced last so the next comparison uses the new values.
            removeAllViews()
            id = updatedContent.contentId.hashCode()
            contentView?.let {
                addView(it)
            }
            contentView?.onStart()
            contentObject = updatedContent
            return true
        }
        return false
    }
}
