/*
 * Bundles the current and next entity IDs, series ID and entity version, with the page type
 * defaulting to ENTITY_BASED_PAGE.
 */
package assessment2

import app.contentplayer.PageType

data class AssessmentFragmentModelState(
    val nextEntityID: String,
    val entityID: String,
    val seriesId: String,
    val entityVersion: Int,
    val pageType: PageType = PageType.ENTITY_BASED_PAGE,
)
