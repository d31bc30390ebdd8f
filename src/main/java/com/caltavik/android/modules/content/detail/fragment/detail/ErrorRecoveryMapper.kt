/*
 * Maps a button event to a follow-up sync stream chosen only by the stored error codes; the event
 * itself is never inspected.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import app.contentplayer.ErrorCodeFilter
import app.coaching.review4.BaseFormBottomFragment.ButtonEvent
import app.galritia.requester.SyncRequester
import com.caltavik.android.core.beans.error.ErrorCodes
import com.caltavik.sync.manager.SyncManager.SyncState
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class ErrorRecoveryMapper(
    private val codes: ErrorCodes?,
    private val contentFragment: ContentFragment,
    private val requester: SyncRequester?
) : (ButtonEvent) -> ObservableSource<out SyncState> {
    override fun invoke(event: ButtonEvent): ObservableSource<out SyncState> {
        when {
            // Only this branch returns the fragment's own stream; the other two call a fragment
            // handler and fall through to the shared return.
            codes == ErrorCodes.CLIENT_ASSET_VERSION_IS_LOWER -> {
                return contentFragment.onAssetVersionLower(requester)
            }
            ErrorCodeFilter.isNoEntityLearner(codes) -> {
                contentFragment.onNoEntityLearner()
            }
            else -> {
                contentFragment.menuBottomSheet?.k()
                contentFragment.onOtherError()
            }
        }
        // Both non-asset branches end here, emitting a single Cancelled state so the chain still
        // completes.
        return Observable.just(SyncState.Cancelled)
    }
}
