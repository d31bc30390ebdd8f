/*
 * Lists saved files through a SavedFilesAdapter and turns the adapter's click streams into
 * actions. Star clicks go straight to the view model. Delete clicks are throttled, tracked and
 * confirmed through a popup, then handed to getWelbeTraDetails before the list is refreshed. Both
 * subscriptions are made in onStart and held in compositeDisposable from the base class.
 */
package com.caltavik.android.modules.files

import analytics.SavedFileTracker
import android.os.Bundle
import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.core.ui.R
import downloader.MTDownloader
import app.files.FilesNavigation
import app.files.SavedFilesAdapter
import io.reactivex.rxkotlin.addTo
import app.coaching.review4.BaseFormBottomFragment
import app.coaching.review4.HtmlWebViewFactory
import ui.recycler.BaseRowAdapter
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.throttleClicks
import app.session.AppSessionStore
import app.session.DirectoryPrefs
import tracking.ScreenTrackingFragment
import app.util.handleThrowable

class FileListFragment(
    mtDownloader: MTDownloader,
    viewModelFactory: BaseFileFragmentViewModel.Factory,
    userContext: AppSessionStore,
    navigator: FilesNavigation,
    downloadPreferences: DirectoryPrefs,
) : BaseFileFragment(mtDownloader, viewModelFactory, userContext, navigator, downloadPreferences), ScreenTrackingFragment {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment adds no items to the options menu.
        setHasOptionsMenu(false)
    }

    override fun createItemCache(): BaseRowAdapter<String, BaseWelbeTraVo> {
        // The property initializer builds the adapter during construction, so it already exists
        // when the base class asks for it. The same instance supplies the click streams wired in
        // onStart.
        return deleteRelay
    }

    private val deleteRelay = SavedFilesAdapter()

    override fun onStart() {
        super.onStart()
        // Each onStart adds new subscriptions to compositeDisposable. An error on either stream
        // goes to handleThrowable and ends that stream.
        deleteRelay.favoriteClicks
            .subscribe({ viewModel.toggleIsStarred(it) }, ::handleThrowable)
            .addTo(compositeDisposable)

        // Every delete click is cast to WelbeTraVo. Any other BaseWelbeTraVo type
        // throws ClassCastException, which ends this stream through handleThrowable.
        deleteRelay.deleteClicks
            .throttleClicks()
            .map { it as WelbeTraVo }
            .switchMap {
                // The removal is tracked for each click that passes the throttle, before the user
                // has answered the popup.
                SavedFileTracker.trackSavedFileRemoved(it)
                // The fifth parameter keeps its default value
                val confirmationPopup =
                    HtmlWebViewFactory.createWebView(
                        requireContext(),
                        R.string.no,
                        R.string.yes,
                        com.caltavik.readiness.files.R.string.delete,
                        isCancelable = true,
                        isHtml = false,
                        message = getString(com.caltavik.readiness.files.R.string.delete_info),
                    )
                // Because of switchMap, a newer delete click drops the subscription to this
                // popup's buttons, so only the latest popup can start a delete. Any event other
                // than SECOND_BUTTON_CLICKED is dropped, and the clicked item is passed on.
                confirmationPopup.show(childFragmentManager, "popup")
                confirmationPopup
                    .buttonEvents
                    .filter { buttonEvent -> buttonEvent == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }
                    .map { _ -> it }
            }
            .switchMapCompletable { getWelbeTraDetails(it) }
            .subscribeIoObserveMain()
            .subscribe(
                {
                    refreshAdapter()
                    timber.log.Timber.i("Deleted file successfully")
                },
                ::handleThrowable,
            )
            .addTo(compositeDisposable)
    }

    override fun getTrackingPageData(): Map<String, String> {
        // A fixed stream value plus the screen the user came from, as the view model reports it.
        return mapOf("stream" to "Equip", "redirected_from" to viewModel.getFromScreen())
    }

    companion object
}
