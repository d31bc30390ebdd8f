/*
 * Shows the file list page whose row adapter is a single WelbeTraAdapter, handed to the base class
 * through createItemCache. On every start it subscribes to two of that adapter's click streams.
 * Star clicks pass the item to viewModel.toggleIsStarred. Cancel-download clicks become the view
 * model's markDownloadable completable, and a log line is written when it completes. Both
 * subscriptions are added to compositeDisposable. The tracking data tags the page with a fixed
 * stream value and the screen the user came from.
 */
package com.caltavik.android.modules.files

import com.caltavik.android.vos.content.learningobjects.BaseWelbeTraVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import downloader.MTDownloader
import app.welbetra.di.WelbeTraAdapter
import logging.Logger2
import app.files.FilesNavigation
import ui.recycler.BaseRowAdapter
import io.reactivex.rxkotlin.addTo
import app.reviewer.di.subscribeIoObserveIo
import screen.ScreenNameProvider
import app.session.AppSessionStore
import app.session.DirectoryPrefs
import app.util.handleThrowable

class AllFilesFragment(
    mtDownloader: MTDownloader,
    viewModelFactory: BaseFileFragmentViewModel.Factory,
    userContext: AppSessionStore,
    navigator: FilesNavigation,
    downloadPreferences: DirectoryPrefs
) : BaseFileFragment(
    mtDownloader,
    viewModelFactory,
    userContext,
    navigator,
    downloadPreferences
), ScreenNameProvider {
    /**
     * Kept in a field so the streams subscribed in onStart belong to the same adapter that
     * createItemCache gives the base class.
     */
    private val cache = WelbeTraAdapter()
    override fun createItemCache(): BaseRowAdapter<String, BaseWelbeTraVo> {
        return cache
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "stream" to "Equip",
            "redirected_from" to viewModel.getFromScreen()
        )
    }

    override fun getScreenName(): String {
        // Built from the class's simple name, so renaming the class changes the reported screen
        // name.
        return AllFilesFragment::class.java.simpleName
    }

    override fun onStart() {
        super.onStart()
        // If handleThrowable gets an error, Rx ends this subscription, so star clicks are ignored
        // until the next start.
        cache.favoriteClicks.subscribe({
            viewModel.toggleIsStarred(it)
        }, {
            it.handleThrowable()
        }).addTo(compositeDisposable)
        cache.cancelDownloadClicks
            .subscribeIoObserveIo()
            .flatMapCompletable {
                // The cast fails for any other BaseWelbeTraVo subtype. The error reaches
                // handleThrowable and ends this stream, so later cancel clicks are ignored until
                // the next start.
                viewModel.markDownloadable(it as WelbeTraVo)
            }
            .subscribeIoObserveIo()
            .subscribe({
                // Runs once for each markDownloadable completable that finishes without error.
                logDownloadCanceled()
            }, {
                it.handleThrowable()
            }).addTo(compositeDisposable)
    }

    private fun logDownloadCanceled() = Logger2.log("Download canceled")
}
