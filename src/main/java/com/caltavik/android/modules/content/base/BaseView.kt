/*
 * Hosts one content item as a data-bound FrameLayout tied to a view model, and drives its
 * analytics and per-session resources. Construction inflates the layout and binding; attaching to
 * a window, or onStart() if that comes first, binds the view model and event bus into the
 * binding's vm variable. onStart() records page-time and load-start analytics, starts the view
 * model, creates a fresh CompositeDisposable and coroutine scope, then calls onViewReady().
 * onVisibilityChanged() reverses this: it reports page time, disables nested scrolling, disposes,
 * cancels and dismisses the snackbar. Analytics page data is built from the content's concrete
 * type and the view model's page type.
 */
package com.caltavik.android.modules.content.base

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.analytics2.Analytics
import app.analytics2.AnalyticsEventFactory
import app.binding.BR
import app.content.di.VisibilityListener
import app.contentplayer.PageType
import app.provider.ContentEventBus
import app.tracking2.PageTimeTracker
import app.tracking2.TrackingPage
import analytics.ModuleContentEvents
import app.ui2.setBackgroundColorRes
import app.util.CalendarHelper
import app.util.logWithStack
import app.util2.ModuleType
import app.util2.NetworkStatus
import app.util2.describe
import com.google.android.material.snackbar.Snackbar
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import io.reactivex.Single
import arrow.core.Either
import io.reactivex.disposables.CompositeDisposable

/**
 * VM is the view model bound to the layout's vm variable and B is the generated binding class; the
 * view is built from the fragment's context.
 */
abstract class BaseView<VM : BaseContentViewModel<*>,B: ViewDataBinding>(
    protected val fragment: Fragment,
    protected val content: ContentObject,
    protected val emitter: ContentEventBus
) : FrameLayout(fragment.requireContext()), VisibilityListener, TrackingPage {
    init {
        // unique id for each content and view class
        id = content.contentId.hashCode() + this::class.java.name.hashCode()
        // getLayout() runs here, during superclass construction and before subclass properties are
        // initialized, so it must not depend on subclass state.
        inflateLayout()
    }

    protected lateinit var viewerViewModel: VM
    protected lateinit var binding: B
    /**
     * Set by reportLoadStarted() and subtracted in trackContentFileAccess() to get the load time.
     */
    var loadingStartedTimeStamp: Long = 0
    var bottomSnackbar: Snackbar? = null
    /**
     * Both stay null until the first onStart(), which replaces them each time.
     */
    var disposable: CompositeDisposable? = null
    var viewCoroutineScope: CoroutineScope? = null

    abstract fun getLayout(): Int

    abstract fun onViewReady()

    abstract fun getViewModel(): VM

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logWithStack(ModuleType.PLAYER.getName(), "BaseView:onAttachedToWindow:${describe()}")
        // With no positive layout no binding was inflated, and bindViewModel() writes into the
        // binding.
        if (getLayout() <= 0) {
            return
        }
        // Runs on every attach, so getViewModel() is called again and the binding's vm variable is
        // replaced each time.
        bindViewModel()
    }

    override fun getTrackingPageName(): String {
        return viewerViewModel.trackingPageName
    }

    /**
     * Ends the session started by onStart() whatever the visible argument is.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        logWithStack(ModuleType.PLAYER.getName(), "BaseView:onStop:${describe()}")
        trackPageEnd()
        setNestedScrollingViewsEnabled(false)
        disposable?.dispose()
        // A cancelled scope cannot be reused, so onStart() creates a fresh one.
        viewCoroutineScope?.cancel()
        dismissBottomSnackbar(bottomSnackbar)
    }

    open fun onStart() {
        logWithStack(ModuleType.PLAYER.getName(), "BaseView:onStart:${describe()}")
        // Binds here when onStart() runs before the view is attached to a window.
        if (!::viewerViewModel.isInitialized) bindViewModel()
        trackPageView()
        // Sets loadingStartedTimeStamp, which trackContentFileAccess() later uses.
        reportLoadStarted()
        startViewModel()
        // New instances on every start, because the previous ones were disposed or cancelled when
        // the view was last hidden.
        disposable = CompositeDisposable()
        viewCoroutineScope = CoroutineScope(SupervisorJob())
        setNestedScrollingViewsEnabled(true)
        onViewReady()
    }

    /**
     * Asks the view model to load the content.
     */
    open fun loadContent(): Single<Either<RuntimeException, Boolean>> {
        return viewerViewModel.loadContent(content)
    }

    /**
     * inflate layout to be displayed and save binding object
     */
    private fun inflateLayout() {
        val layout = getLayout()
        if (layout > 0) {
            // Passing true attaches the inflated root directly inside this FrameLayout.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, this, true)
            onBindingCreated()
        }
    }

    private fun bindViewModel() {
        viewerViewModel = getViewModel()
        viewerViewModel.bindEmitter(emitter)
        binding.setVariable(BR.vm,viewerViewModel)
    }

    open fun startViewModel() {
        viewerViewModel.trackPageView()
    }

    open fun stopViewModel() {
        viewerViewModel.trackPageLeave()
    }

    open fun onCreate() {
    }

    open fun onResume() {
    }

    open fun onPause() {
    }

    open fun onDestroy() {
    }

    open fun onDetachedFromWindow2() {
    }

    override fun getUniqueId(): String = getUniqueTrackingId()

    open fun  getUniqueTrackingId(): String {
        // Includes the view model's hash code, so the id changes whenever a different view model
        // is bound; content "c1" gives "c1-" followed by that hash. Reading the lateinit view
        // model throws if none is bound yet.
        return "${content.contentId}-${this.viewerViewModel.hashCode()}"
    }

    /**
     * For tracking time spent on the page
     */
    private fun trackPageView() {
        val analyticsData = getTrackingPageData()
        // The base getTrackingPageData() always puts "method", so this map is empty only when an
        // override returns an empty map.
        if (analyticsData.isNotEmpty()) {
            PageTimeTracker.trackPageTimeSpent(getTrackingPageName(), analyticsData, getUniqueTrackingId())
        }
    }

    private fun trackPageEnd() {
        val trackingPageData = getTrackingPageData()
        if (trackingPageData.isNotEmpty()) {
            PageTimeTracker.reportPageTimeSpent(getTrackingPageName(), trackingPageData, getUniqueTrackingId())
        }
    }

    /**
     * Views returned here get nested scrolling switched on in onStart() and off when hidden; null
     * means none.
     */
    open fun getNestedScrollingViews (): List<View>? { return null}

    private fun setNestedScrollingViewsEnabled(isEnabled: Boolean) {
        getNestedScrollingViews()?.forEach {
            it.isNestedScrollingEnabled = isEnabled
        }
    }

    override fun getTrackingPageData(): Map<String, String> {
        var title = ""
        // Starts from the view model's entity; a SupportedDocumentVo replaces it with its own
        // entityVo.
        var entityVo = viewerViewModel.getEntityVo()
        var cState = WelbeTraState.NONE
        val analyticsData: MutableMap<String, String> = HashMap()
        // Any other content type keeps an empty title, the view model's entity and state NONE, and
        // gets no entity_type.
        when (content) {
            is WelbeTraDetailVo -> {
                title = content.title ?: ""
                if (content.isQuiz()) {
                    analyticsData["quiz_id"] = content.contentId
                    analyticsData["quiz_type"] = content.contentSubtype?.name ?: ""
                    analyticsData["entity_type"] = "quiz"
                } else {
                    analyticsData["entity_type"] = "content_file"
                }
                cState = content.state
            }
            is SupportedDocumentVo -> {
                title = content.title ?: ""
                entityVo = content.entityVo
                analyticsData["entity_type"] = "module_attachment"
                cState = WelbeTraState.NOT_STARTED
            }
        }
        // For example, a SupportedDocumentVo on an entity-based page yields entity_type
        // module_attachment, method module and state NOT_STARTED.
        if(viewerViewModel.getPageType() == PageType.ENTITY_BASED_PAGE) {
            analyticsData["method"] = "module"
        } else {
            analyticsData["method"] = "asset"
        }
        // putAll replaces any key already set above; redirected_from is written last, so it always
        // holds the view model's value.
        analyticsData.putAll(ModuleContentEvents.buildWelbeTraParams(entityVo, content.contentId ?: "", title, content.contentType?.name ?: "", cState))
        analyticsData["redirected_from"] = viewerViewModel.getRedirectedFrom()
        return analyticsData
    }

    /**
     * For tracking content close
     */
    fun trackContentClose() {
        stopViewModel()
        if (content is WelbeTraDetailVo) {
            // The event carries the close time as its timestamp and an empty file name.
            val loadEndTimeStamp = CalendarHelper.currentTimeMillis()
            Analytics.logEvent(
                AnalyticsEventFactory.contentLoadFailed(
                    content.id,
                    "",
                    content.type.name,
                    loadEndTimeStamp.toString(),
                    NetworkStatus.getStatus(context).toString()
                )
            )
        }
    }

    /**
     * For tracking Content Load Start
     */
    private fun reportLoadStarted() {
        loadingStartedTimeStamp = CalendarHelper.currentTimeMillis()
        if (content is WelbeTraDetailVo) {
             Analytics.logEvent(
                AnalyticsEventFactory.contentLoadStarted(
                    content.id,
                    content.title ?: "",
                    content.type.name,
                    loadingStartedTimeStamp.toString(),
                    NetworkStatus.getStatus(context).toString()
                )
            )
        }
    }

    /**
     * For Tracking Content Load finish
     */
    fun trackContentFileAccess(contentFileName: String) {
        if (content is WelbeTraDetailVo) {
            val loadEndTimeStamp = CalendarHelper.currentTimeMillis()
            // Measured from the last onStart(): a start of 1000 and an end of 3500 give "2500". If
            // onStart() never ran, the start is 0 and loadTime equals the end timestamp.
            val loadTime = loadEndTimeStamp - loadingStartedTimeStamp
            Analytics.logEvent(
                AnalyticsEventFactory.contentLoadComplete(
                    content.id,
                    contentFileName,
                    content.type.name,
                    loadEndTimeStamp.toString(),
                    loadTime.toString(),
                    NetworkStatus.getStatus(context).toString()
                )
            )
        }
    }

    fun dismissBottomSnackbar(snackbar: Snackbar?) {
        // Dismisses only a snackbar that is currently visible; null or hidden ones are ignored.
        if (snackbar != null && snackbar.isShown()) snackbar.dismiss()
    }

    fun showSnackbar(message: String, @ColorRes bgColorId: Int) {
        // At most one snackbar is shown at a time; a new message is dropped while the previous one
        // is visible.
        if (bottomSnackbar?.isShown() == true) return
        val snackBar = Snackbar.make(
            this,
            message,
            Snackbar.LENGTH_SHORT
        )
        snackBar.setBackgroundColorRes(bgColorId)
        bottomSnackbar = snackBar
        snackBar?.show()
    }

    open fun onBindingCreated() {
    }

}
