/*
 * Keeps an ordered list of content items and a map from list position to ContentViewWrapper, and
 * forwards lifecycle calls (show, resume, pause, stop, skip) to the wrapper at the current
 * position. The fragment must be set before prepareView can build a wrapper, and prepareView must
 * have built the wrapper for a position before startCurrentView moves the current position there;
 * otherwise calls throw IllegalStateException. Most lifecycle methods act only when the current
 * position lies inside the list and otherwise log or do nothing. Moving to a new position first
 * deactivates the old wrapper and logs, rather than rethrows, any failure doing so.
 */
package app.content.di

import androidx.fragment.app.Fragment
import app.contentplayer.ContentPlayerState
import app.provider.ContentEventBus
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.exceptions.NextContentCannotBeShownException
import com.caltavik.android.modules.content.ContentViewWrapper
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.felix.readiness.models.ProgramModel
import io.reactivex.Single
import arrow.core.Either

/**
 * Initialises the [ContentViewWrapper]s required to show [contents].
 *
 * Delegates calls like show, start, resume and stop to the individual view wrapper at the current index.
 */
class ContentOrchestrator(
    private val contentViewFactory: ContentViewFactorySelector,
    val contentDataProvider: ContentPlayerState,
    private val emitter: ContentEventBus,
    private val programModel: ProgramModel
) {

    /**
     * Stays null until setFragment or register is called, and createViewWrapper throws while it is
     * null.
     */
    private var fragment: Fragment? = null
    /**
     * setContents replaces this list wholesale and does not touch viewWrappers, so wrappers
     * already built stay keyed by their old positions.
     */
    private var contents: List<ContentObject> = mutableListOf()
    /**
     * Entries are added by prepareView and removed only by removeViewWrapper; preparing the same
     * index twice replaces the earlier wrapper.
     */
    private val viewWrappers = mutableMapOf<Int, ContentViewWrapper>()

    private var requestedIndex = -1  // Index passed to prepareView
    private var currentIndex = -1  // Index passed to startCurrentView

    /**
     * Each wrapper also receives the previous item's contentId, for example index 2 gets
     * contents[1].contentId; index 0, or a null id, gives an empty string.
     */
    private fun createViewWrapper(index: Int): ContentViewWrapper =
        ContentViewWrapper(
            contentViewFactory,
            fragment ?: throw IllegalStateException("fragment is not initialized"),
            contents[index],
            if (index > 0) contents[index - 1].contentId ?: "" else "",
            contentDataProvider,
            emitter,
            programModel
        )

    /**
     * For an empty list lastIndex is -1, so the range is empty and every index is invalid.
     */
    private fun isValidIndex(index: Int) = (index in 0..contents.lastIndex)

    /**
     * Stops the current view and refreshes the view at [index].
     */
    fun startCurrentView(index: Int, active: Boolean = false) {
        // A failure while stopping the old view is only logged, so switching to the new index
        // still goes ahead.
        try {
            stopCurrentView(active)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
        // Set currentIndex index to latest index before calling refreshContent
        currentIndex = index
        // currentIndex has already changed when this throws, so after a missing wrapper the
        // orchestrator points at a position that has none.
        val wrapper: ContentViewWrapper = viewWrappers[index]
            ?: throw IllegalStateException("View for position $index is not created")
        wrapper.refreshContent(contents[currentIndex])
    }

    private fun stopCurrentView(active: Boolean) {
        // Silently does nothing while no view has been started (currentIndex is -1).
        if (currentIndex > -1 && currentIndex < contents.size) {
            // Throws when no wrapper is stored for the current position.
            viewWrappers[currentIndex]?.setActive(active)
                ?: throw IllegalStateException("View for position $currentIndex is not created")
        }
    }

    fun isCurrentViewCompleted(): Boolean {
        var completed = false
        if (currentIndex > -1 && currentIndex < contents.size) {
            // Comparing with true turns a missing wrapper (null) into false.
            completed = viewWrappers[currentIndex]?.updateContent(contents[currentIndex]) == true
        }
        return completed
    }

    fun tryStartCurrentView(): Boolean {
        if (isValidIndex(currentIndex)) {
            val viewWrapper = viewWrappers[currentIndex]
                ?: throw IllegalStateException("View for position $currentIndex is not created")

            return viewWrapper.isContentAccessible(contents[currentIndex])
        }
        timber.log.Timber.i("View is uninitialized so cannot be started")
        return false
    }

    fun destroyCurrentView() {
        if (currentIndex > -1 && currentIndex < contents.size) {
            viewWrappers[currentIndex]?.onPause()
                ?: throw IllegalStateException("View for position $currentIndex is not destroyed")
        }
    }

    /**
     * If this removes the current position's wrapper, later lifecycle calls for it throw.
     */
    fun removeViewWrapper(index: Int) {
        viewWrappers.remove(index)
    }

    fun getCurrentContent() : ContentObject? {
        if (contents.isEmpty()) {
            // An empty list and an out-of-range index are logged differently, but both return
            // null.
            timber.log.Timber.e(IllegalStateException("Invalid Orchestrator state. provided data is null or empty"))
            return null
        }
        if (isValidIndex(currentIndex)) {
            return contents[currentIndex]
        }
        timber.log.Timber.e(IllegalStateException("Invalid Orchestrator state. No view has been initiated, currentViewIndex is $currentIndex"))
        return null
    }

    /**
     * Gives an empty string when there is no current content or its id is null.
     */
    fun getCurrentContentId() = getCurrentContent()?.contentId ?: ""

    /**
     * Method return the index[Int] of current content.
     */
    fun getCurrentIndex() = currentIndex

    fun getContentAt(index: Int): ContentObject? {
        return if (isValidIndex(index)) contents[index] else null
    }

    /**
     * Returns the first match for duplicate ids and -1 when none matches.
     */
    fun indexOfContent(id : String) = contents.indexOfFirst { it.contentId == id }

    /**
     * Not bounds-checked: with 3 items and currentIndex 2 it returns 3, which prepareView rejects
     * with NextContentCannotBeShownException.
     */
    fun getNextIndex(): Int = currentIndex + 1

    /**
     * Returns the same list reference that setContents stored.
     */
    fun getContents(): List<ContentObject> = contents

    fun resumeCurrentView() {
        if (isValidIndex(currentIndex)) {
            viewWrappers[currentIndex]?.onResume()
                ?: throw IllegalStateException("View for position $currentIndex is not created")
        } else {
            timber.log.Timber.i("View is uninitialized so cannot be started")
        }
    }

    fun pauseCurrentView() {
        if (isValidIndex(currentIndex)) {
            viewWrappers[currentIndex]?.onPause()
                ?: throw IllegalStateException("View for position $currentIndex is not created")
        } else {
            timber.log.Timber.i("View is uninitialized so cannot be started")
        }
    }

    /**
     * Deactivates the current wrapper with active set to false, then calls onContentChanged on
     * that same position.
     */
    fun stopAndShowCurrentView() {
        stopPreviousView()
        showCurrentView()
    }

    fun releaseCurrentView() {
        if (isValidIndex(currentIndex)) {
            viewWrappers[currentIndex]?.onStop()
                ?: throw IllegalStateException("View for position $currentIndex is not created")
        } else {
            timber.log.Timber.i("View is uninitialized so cannot be started")
        }
    }

    fun setContents(newObjects: List<ContentObject>) {
        contents = newObjects
    }

    /** The screen whose views show the contents (as [setFragment]). */
    fun register(fragment: Fragment) = setFragment(fragment)

    /** The place of the content shown now. */
    fun playerPosition(): Int = currentIndex

    fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    fun prepareView(index: Int): ContentViewWrapper {
        // An invalid index throws before requestedIndex is changed.
        if (!isValidIndex(index)) throw NextContentCannotBeShownException()
        requestedIndex = index
        return try {
            createViewWrapper(index).also {
                viewWrappers[index] = it
            }
        } catch (e: IndexOutOfBoundsException) {
            throw NextContentCannotBeShownException()
        }
    }

    fun skipCurrentWelbeTra(): Single<Either<RuntimeException, Boolean>> {
        // No index check here, so calling this before any view is started throws
        // IndexOutOfBoundsException.
        val currentContentObject = contents[currentIndex]
        if (currentContentObject.contentType != ContentObject.ContentType.LEARNING_OBJECT) {
            timber.log.Timber.i("Content is not learning object cannot be skipped")
            return Single.just(
                Either.Left(
                    IllegalStateException("Content is not learning object cannot be skipped")
                )
            )
        }
        // Relies on every LEARNING_OBJECT item being a WelbeTraDetailVo.
        val welbeTraDetailVo = currentContentObject as WelbeTraDetailVo
        if (welbeTraDetailVo.state == WelbeTraState.COMPLETED) {
            timber.log.Timber.i("Learning object is already completed cannot be skipped")
            return Single.just(
                Either.Left(
                    IllegalStateException("Learning object is already completed cannot be skipped")
                )
            )
        }
        // Unlike the lifecycle methods, a missing wrapper is returned as a Left value rather than
        // thrown.
        val viewWrapper: ContentViewWrapper = viewWrappers[currentIndex]
            ?: return Single.just(
                Either.Left(
                    IllegalArgumentException("View for position $currentIndex is not created")
                )
            )
        return viewWrapper.getResultStream()
    }

    fun showCurrentView() {
        if (isValidIndex(currentIndex)) {
            viewWrappers[currentIndex]?.onContentChanged(contents[currentIndex])
                ?: throw IllegalStateException("View for position $currentIndex is not created")
        } else {
            timber.log.Timber.i("View is uninitialized so cannot be started")
        }
    }

    /**
     * Same step startCurrentView runs first, with active fixed to false, and any failure only
     * logged.
     */
    fun stopPreviousView() {
        try {
            stopCurrentView(false)
        } catch (e: Exception) {
            timber.log.Timber.e(e)
        }
    }
}
