package com.caltavik.android.modules.content.detail.fragment.detail

import app.contentplayer.ContentDetailMenuAction
import io.reactivex.SingleSource

/**
 * Looks up transcript ids by the contentId of the action's welbeTraDetailVo; the rest of the
 * action is unused.
 */
internal class MenuContentIdsLoader(
    private val viewModel: ContentDetailViewModel
) : (ContentDetailMenuAction) -> SingleSource<out List<String>> {
    override fun invoke(contentDetailMenuAction: ContentDetailMenuAction) =
        viewModel.getLoTranscriptIds(contentDetailMenuAction.welbeTraDetailVo.contentId)
}
