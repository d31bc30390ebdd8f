/*
 * Closed set of events the selection view emits: four share actions each carry the tapped option
 * and its grid position, and three objects signal deselect, clear, or a tap with no mapped action.
 */
package com.caltavik.android.modules.asset.quaranex.multipleAssetSelection

import share.ShareOptionItem

sealed class SelectionAction() {

    class ShareViaEmailAction ( val actionVo: ShareOptionItem,val position: Int): SelectionAction()
    class ShareViaLinkAction ( val actionVo: ShareOptionItem,val position: Int): SelectionAction()
    class ShareFromHubsAction ( val actionVo: ShareOptionItem,val position: Int): SelectionAction()
    class SaveOfflineAction ( val actionVo: ShareOptionItem,val position: Int): SelectionAction()
    object DeselectResult : SelectionAction()
    object ClearSelectionResult : SelectionAction()
    object NoAction : SelectionAction()

}
