package share

import com.caltavik.android.modules.asset.quaranex.multipleAssetSelection.SelectionAction
import io.reactivex.subjects.PublishSubject

/**
 * Implementers expose selection actions through this single event property.
 */
interface AssetSelectionEventSource {
    val event: PublishSubject<SelectionAction>
}
