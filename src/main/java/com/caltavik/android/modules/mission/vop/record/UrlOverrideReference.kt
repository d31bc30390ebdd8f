/*
 * Turns LinkRouter.handleUrlOverride into a three-argument function value, passing the url,
 * nullable context and callback through and returning its Boolean result unchanged.
 */
package com.caltavik.android.modules.mission.vop.record

import android.content.Context
import app.util.LinkRouter

internal class UrlOverrideReference(private val linkRouter: LinkRouter) :
    (String, Context?, (String) -> Boolean) -> Boolean {
    override fun invoke(url: String, context: Context?, onUrl: (String) -> Boolean) =
        linkRouter.handleUrlOverride(url, context, onUrl)

}
