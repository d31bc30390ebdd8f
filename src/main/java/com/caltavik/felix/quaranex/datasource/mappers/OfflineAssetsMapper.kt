/*
 * Turns offline search rows into OfflineAssets.Asset items and builds the highlighted snippet list
 * that the search-asset mappers also attach. getOfflineAssetSearchList maps each row,
 * getResultsSearch picks which fields yield a snippet, and highlightSearchString wraps each match
 * in bold font markup. Each call builds a new list and string, and nothing is shared between
 * calls.
 */
package com.caltavik.felix.quaranex.datasource.mappers

import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.assets.OfflineAssets
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.quaranex.AssetFileType

/**
 * Match flags are stored as Long here, so only a value of exactly 1 counts as a match. Missing
 * progress, content parts and last-viewed time become 0, and a missing status becomes NONE.
 */
fun List<SearchOfflineAssetsWithFiltersMapper>.getOfflineAssetSearchList(): List<OfflineAssets.Asset> {
    return map {
        OfflineAssets.Asset(
            id = it.searchItem.id,
            name = it.searchItem.name,
            description = it.searchItem.description,
            viewsCount = it.searchItem.viewsCount,
            shareCount = it.searchItem.shareCount,
            isBookmarked = it.searchItem.isBookmarked,
            expiryStatus = it.searchItem.expiryStatus,
            mediaType = it.searchItem.mediaType ?: MediaType.NONE,
            isDownloadable = it.searchItem.isDownloadable,
            downloadProgress = it.searchItem.downloadProgress ?: 0,
            thumb = it.searchItem.thumbPath,
            contentParts = it.searchItem.contentParts?.toInt() ?: 0,
            updateState = it.searchItem.updateState.toInt(),
            matchedSearchResults = getResultsSearch(
                it.searchString,
                it.searchItem.title_Match == 1L,//from db
                it.searchItem.name,//from db
                it.searchItem.description_Match == 1L,//from db
                it.searchItem.description ?: "",//from db
                it.searchItem.sharing_Type_Match == 1L,//from db
                it.searchItem.sharingType.name,
                it.quaraNexMatchingList,
                it.attributesMatchingList
            ),
            downloadStatus = it.searchItem.downloadStatus ?: MediaDownloadStatus.NONE,
            mediaId = it.searchItem.mediaId,
            mediaSize = it.searchItem.mediaSize,
            downloadedUrlPath = it.searchItem.downloadedUrlPath,
            sharingType = it.searchItem.sharingType,
            fileType = it.searchItem.fileType ?: AssetFileType.UNKNOWN,
            lastViewedAt = it.searchItem.lastViewedAt?.let { viewedAt ->
                when {
                    // Positive values are divided by 1000 with integer division, e.g. 5,999
                    // becomes 5; zero and negative values pass through unchanged.
                    viewedAt > 0L -> viewedAt / 1000
                    else -> viewedAt
                }
            } ?: 0
        )
    }
}

/**
 * Snippets are added in a fixed order: description, attributes, sharing type, hubs. Each one
 * appears only if its flag is set or its list is non-empty. For example, with "net", a true
 * description flag and attributes [Network, Cloud], the list holds DESCRIPTION, then ATTRIBUTE
 * with Net highlighted in "Network, Cloud".
 */
fun getResultsSearch(
    searchString: String? = null,
    title_MatchBoolean: Boolean,
    title: String,
    description_MatchBoolean: Boolean,
    description: String,
    sharing_Type_MatchBoolean: Boolean,
    sharingType: String,
    hubs: List<String>? = null,
    attributes: List<String>? = null
): ArrayList<AssetSearch.SearchResult> {
    val searchResultList = ArrayList<AssetSearch.SearchResult>()

    // Returning before any flag is read also keeps highlightSearchString from ever receiving an
    // empty needle.
    if (searchString.isNullOrEmpty()) {
        return searchResultList
    }
    if (description_MatchBoolean) {
        searchResultList.add(
            AssetSearch.SearchResult(
                highlightSearchString(
                    searchString,
                    description
                ), AssetSearch.SearchResultType.DESCRIPTION
            )
        )
    }

    // The list is joined with a comma and a space, so all items share one snippet.
    if (!attributes.isNullOrEmpty()) {
        searchResultList.add(
            AssetSearch.SearchResult(
                highlightSearchString(
                    searchString,
                    attributes.joinToString(", ")
                ), AssetSearch.SearchResultType.ATTRIBUTE
            )
        )
    }

    if (sharing_Type_MatchBoolean) {
        searchResultList.add(
            AssetSearch.SearchResult(
                highlightSearchString(
                    searchString,
                    sharingType
                ), AssetSearch.SearchResultType.SHARING_TYPE
            )
        )
    }
    if (!hubs.isNullOrEmpty()) {
        searchResultList.add(
            AssetSearch.SearchResult(
                highlightSearchString(
                    searchString,
                    hubs.joinToString(", ")
                ), AssetSearch.SearchResultType.HUB_NAMES
            )
        )

    }
    return searchResultList
}

// Wraps every case-insensitive occurrence of subString in bold markup.
private fun highlightSearchString(
    subString: String,
    stringToSearchIn: String,
): String {
    var searchedString: String = ""
    var searchIndex: Int = 0
    var lastIndex: Int = -1
    // The scan stops once fewer characters than the needle remain. A source shorter than the
    // needle skips the loop and comes back unchanged.
    while (searchIndex < stringToSearchIn.length - subString.length + 1) {

        if (searchIndex + subString.length <= stringToSearchIn.length) {
            val searchStr = stringToSearchIn.substring(searchIndex, (searchIndex + subString.length)).lowercase()
            // Lowercasing is for comparison only; the markup wraps the original slice, so the
            // source casing is kept.
            if (searchStr == subString.lowercase()) {

                //Fill the string till the match
                if (searchIndex > 0) {
                    // The first match copies all text before it; later matches copy only the gap
                    // since the previous match. For example, "ab" in "xABy ab" adds "x", bold AB,
                    // "y ", then bold ab.
                    if (searchedString.isEmpty()) {
                        searchedString = searchedString +
                                stringToSearchIn.substring(0, searchIndex)
                    } else {
                        searchedString = searchedString +
                                stringToSearchIn.substring(
                                    lastIndex + subString.length,
                                    searchIndex
                                )
                    }
                }

                var isSpaceRequired = ""
                // A space is inserted only when the source has one just before the match but the
                // built text does not end in one.
                if ((searchIndex - 1) >= 0 && (stringToSearchIn[searchIndex - 1] == ' ') && searchedString.isNotEmpty() && searchedString.last() != ' ') {
                    isSpaceRequired = " "
                }
                searchedString = (searchedString + isSpaceRequired
                        + "<b><font color='#2A2E36'>" +
                        stringToSearchIn.substring(
                            searchIndex,
                            searchIndex + subString.length
                        ) + "</font></b>")

                // lastIndex plus the needle length marks where unmatched text resumes. Skipping
                // past the match keeps matches from overlapping, so "aa" in "aaa" is marked once.
                lastIndex = searchIndex
                // Continue searching after the matched part
                searchIndex += subString.length
                continue
            }
        }
        searchIndex++
    }
    //If no string match
    if (lastIndex == -1) {
        return stringToSearchIn
    }

    //Fill the string till the end
    if (lastIndex + subString.length < stringToSearchIn.length) {
        // The tail is appended only if text remains after the last match. A space goes first only
        // when one precedes that match in the source, the built text lacks a trailing one, and the
        // tail does not start with one.
        if ((lastIndex - 1) >= 0 && (stringToSearchIn[lastIndex - 1] == ' ') && (searchedString.last() != ' ') && stringToSearchIn[lastIndex + subString.length] != ' ') {
            searchedString = "$searchedString "
        }
        searchedString = searchedString +
                stringToSearchIn.substring(
                    lastIndex + subString.length,
                    stringToSearchIn.length
                )
    }
    return searchedString
}
