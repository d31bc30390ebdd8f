package share

import com.caltavik.android.modules.asset.quaranex.multipleAssetSelection.SelectionAction
import io.reactivex.subjects.PublishSubject

/**
 * Implementers expose selection actions through the one stream getEvent returns.
 */
interface AssetSelectionEventSource {
    fun getEvent(): PublishSubject<SelectionAction>

    fun updateSelection(count: Int, total: Int)

    fun setActions(actionList: ArrayList<ShareOptionItem>)
}
