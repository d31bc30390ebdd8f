/*
 * Decides what happens to link events coming from the web page. Asset events are re-published on
 * linksSubject for the fragment to handle. A HideCallAiLoader event reloads the page, and a
 * TokenExpired event refreshes the token in the background. SavedStateHandle is supplied through
 * assisted injection, and all other dependencies go to BaseWebviewFragmentViewModel.
 */
package com.caltavik.android.modules.webview

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.di.base.LearnerRepository
import app.error.state.DeeplinkUrlBuilder
import app.links.LinksHandlerVo
import app.session.AppSessionStore
import app.session.TokenRefresher
import app.util2.launchWithHandler
import viewmodel2.AssistedFactory
import com.google.gson.Gson
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.Dispatchers
import timber.log.Timber
import io.reactivex.subjects.PublishSubject

class InAppWebviewFragmentViewModel @AssistedInject constructor(
    @Assisted private val handle: SavedStateHandle,
    networkChangeReceiver: NetworkChangeReceiver,
    learnerDataSource: LearnerRepository,
    context: Context,
    userContext: AppSessionStore,
    deeplinkCreator: DeeplinkUrlBuilder,
    private val gson: Gson,
    private val authenticationHelper: TokenRefresher,
) : BaseWebviewFragmentViewModel(
    handle,
    networkChangeReceiver,
    learnerDataSource,
    userContext,
    context,
    deeplinkCreator,
    gson
) {
    /**
     * A PublishSubject does not replay, so any event emitted before the fragment subscribes is
     * lost.
     */
    val linksSubject: PublishSubject<LinksHandlerVo> =
        PublishSubject.create()


    private fun emitLinksHandlerVo(linksHandlerVo: LinksHandlerVo) {
        linksSubject.onNext(linksHandlerVo)
    }

    fun handleLinksHandlerVo(linksHandlerVo: LinksHandlerVo) {
        // Link types not listed here are ignored.
        when {
            linksHandlerVo is LinksHandlerVo.OpenAsset ||
            linksHandlerVo is LinksHandlerVo.SaveOfflineAssets ||
            linksHandlerVo is LinksHandlerVo.OpenAssetList -> {
                emitLinksHandlerVo(linksHandlerVo)
            }

            linksHandlerVo is LinksHandlerVo.HideCallAiLoader -> {
                reloadPage()
            }

            linksHandlerVo is LinksHandlerVo.TokenExpired -> {
                // The refresh runs on the IO dispatcher inside viewModelScope; failures are only
                // logged through Timber and are not shown to the user.
                viewModelScope.launchWithHandler(
                    Dispatchers.IO,
                    {
                        authenticationHelper.ensureRefreshTokenValid()
                    },
                    { Timber.e(it) }
                )
            }
        }
    }

    /**
     * The fragment obtains its instance through this factory, with FragmentViewModelFactory
     * supplying the SavedStateHandle.
     */
    @dagger.assisted.AssistedFactory
    interface Factory : AssistedFactory<InAppWebviewFragmentViewModel>
}
