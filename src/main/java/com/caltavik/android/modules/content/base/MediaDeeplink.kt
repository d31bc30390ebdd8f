/*
 * Maps each media context to the deeplink for its screen, always passing "PUSH_NOTIFICATION" as
 * the source; the home link also passes true.
 */
package com.caltavik.android.modules.content.base

import android.net.Uri
import app.error.state.DeeplinkUrlBuilder

fun MediaContext.createDeeplink(deeplinkCreator: DeeplinkUrlBuilder): Uri {
    return when(this) {
        MediaContext.CONTENT_DETAIL_MEDIA -> deeplinkCreator.buildContentDetailUri("PUSH_NOTIFICATION")
        MediaContext.SUPPORT_DOCUMENT_MEDIA -> deeplinkCreator.buildSupportDocumentUri("PUSH_NOTIFICATION")
        MediaContext.HOME_MEDIA -> deeplinkCreator.buildHomeUri("PUSH_NOTIFICATION", true)
    }
}
