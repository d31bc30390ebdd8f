/*
 * Base view model for cancel-saving screens. It reads the asset type, asset ids and media id from
 * the saved state handle on every access, and holds one status flow that starts at NOT_STARTED.
 * That flow is exposed read-only through state and writable through mutableState.
 */
package com.caltavik.android.modules.asset.cancel

import androidx.lifecycle.SavedStateHandle
import app.quaranex.AssetSourceType
import com.caltavik.android.base.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.asset.viewmodel.SessionStatus

abstract class BaseCancelRemoveSavedOfflineViewModel(
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * Read from the saved state on every access; null when absent, which makes isQuaraNex() false.
     */
    val assetType: AssetSourceType?
        get() = savedStateHandle.get<AssetSourceType>("asset_type")
    /**
     * Empty list when the key is absent, so callers take the first id with getOrNull.
     */
    val assetIds: List<String>
        get() = savedStateHandle.get<List<String>>("assetIds") ?: emptyList()
    val mediaId: String
        get() = savedStateHandle.get<String>("mediaId") ?: ""
    private val stateFlow: MutableStateFlow<SessionStatus?> =
        MutableStateFlow(SessionStatus.NOT_STARTED)
    val state: Flow<SessionStatus?>
        get() = stateFlow
    val mutableState: MutableStateFlow<SessionStatus?>
        get() = stateFlow
    fun isQuaraNex() = (assetType == AssetSourceType.ASSET_HUB)
}
