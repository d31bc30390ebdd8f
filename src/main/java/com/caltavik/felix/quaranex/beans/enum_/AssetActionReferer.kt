/*
 * Enumerates three kinds of referer for an asset action: HUB, URL and SEARCH.
 */
package com.caltavik.felix.quaranex.beans.enum_

enum class AssetActionReferer {
    HUB,
    URL,
    SEARCH,
}
