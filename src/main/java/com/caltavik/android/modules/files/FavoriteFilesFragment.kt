/*
 * Shows the favorite files page and works like the all-files page. One WelbeTraAdapter is shared
 * with the base class and with the click streams subscribed on each start. Star clicks go to
 * viewModel.toggleIsStarred, and cancel clicks go through markDownloadable and are logged on
 * completion. Here the cancel stream has subscribeIoObserveIo applied only after
 * flatMapCompletable. No getScreenName override appears in this class.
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

class FavoriteFilesFragment(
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
     * One instance is returned by createItemCache and listened to in onStart, so clicks on the
     * rows the base class shows reach these handlers.
     */
    private val cache = WelbeTraAdapter()
    override fun createItemCache(): BaseRowAdapter<String, BaseWelbeTraVo> = cache

    override fun getTrackingPageData(): Map<String, String> = mapOf(
        "stream" to "Equip",
        "redirected_from" to viewModel.getFromScreen()
    )


    override fun onStart() {
        super.onStart()
        // An error sent to handleThrowable ends this subscription until onStart runs again.
        cache.favoriteClicks.subscribe({
            viewModel.toggleIsStarred(it)
        }, {
            it.handleThrowable()
        }).addTo(compositeDisposable)
        cache.cancelDownloadClicks
            .flatMapCompletable {
                // A non-WelbeTraVo item throws here, which ends the stream until the next
                // start.
                viewModel.markDownloadable(it as WelbeTraVo)
            }
            .subscribeIoObserveIo()
            .subscribe({
                // Logged once for each cancel whose markDownloadable completable finishes.
                logDownloadCanceled()
            }, {
                it.handleThrowable()
            }).addTo(compositeDisposable)
    }

    private fun logDownloadCanceled() = Logger2.log("Download canceled")
}
