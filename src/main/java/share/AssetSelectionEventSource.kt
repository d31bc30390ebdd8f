package share

import com.caltavik.android.modules.asset.quaranex.multipleAssetSelection.SelectionAction
import v70.b_2

/**
 * Implementers expose selection actions through this single event property.
 */
interface AssetSelectionEventSource {
    val event: b_2<SelectionAction>
}
