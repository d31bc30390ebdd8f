/*
 * Converts hub data between the network Hub fragment, the QuaraNexDBO database row, the
 * OfflineHubsReactive query row and the InsideHub and OfflineHubs beans. It also derives a
 * hub-level download status from per-asset counts. Two resolvers do this: getHubDownloadStatus
 * trusts the stored status first, while getHubDownloadStatusOfflineHub decides from the counts
 * alone. toQuaraNexDBO writes a repHubView string that QuaraNexDBO.toInsideHub later compares with
 * "Overview" to choose tabs. Nullable counts default to 0 and nullable flags to false throughout.
 */
package com.caltavik.felix.quaranex.datasource.mappers

import com.caltavik.felix.quaranex.HubQuery
import com.caltavik.felix.quaranex.beans.assets.AssetSearch
import com.caltavik.felix.quaranex.beans.hubs.InsideHub
import com.caltavik.felix.quaranex.beans.hubs.InsideHub.HubMediaDownloadStatus
import com.caltavik.felix.quaranex.beans.hubs.InsideHub.Tab
import com.caltavik.felix.quaranex.beans.hubs.OfflineHubs
import com.caltavik.felix.quaranex.fragment.Hub
import com.caltavik.felix.quaranex.type.RepHubView
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.database.quaranex.QuaraNexAssetDownloadCounts
import com.caltavik.felix.database.quaranex.QuaraNexDBO
import com.caltavik.felix.database.quaranex.OfflineHubsReactive

/**
 * The stored status wins first: downloaded gives SUCCESS and in-progress gives PROGRESS before any
 * count is read. After that, the counts decide. With total 4 and failed 4 the result is FAILED.
 * With total 4, failed 1 and in progress 0 it is PARTIAL_FAILED. With total 4, failed 1 and in
 * progress 2 it falls to NONE.
 */
fun MediaDownloadStatus.getHubDownloadStatus(
    inProgressAssetCount: Int,
    failedAssetCount: Int,
    totalSaveAssetCount: Int
): HubMediaDownloadStatus {
    return when {
        isDownloaded() -> {
            HubMediaDownloadStatus.SUCCESS
        }
        inProgress() -> {
            HubMediaDownloadStatus.PROGRESS
        }
        (totalSaveAssetCount > 0 && failedAssetCount > 0 && (failedAssetCount == totalSaveAssetCount)) -> {
            HubMediaDownloadStatus.FAILED
        }
        (inProgressAssetCount == 0 && failedAssetCount > 0 && (failedAssetCount != totalSaveAssetCount)) -> {
            HubMediaDownloadStatus.PARTIAL_FAILED
        }
        else -> HubMediaDownloadStatus.NONE
    }
}

/**
 * Only the counts are read, in a fixed order. Waiting-for-wifi beats progress, which beats
 * success, then full failure, then partial failure. For example, waiting 1 with in progress 3
 * gives WAITING_FOR_WIFI, and success 5 of total 5 gives SUCCESS. With total 0 and nothing waiting
 * or in progress, the result is NONE.
 */
fun MediaDownloadStatus.getHubDownloadStatusOfflineHub(
    inProgressAssetCount: Int,
    failedAssetCount: Int,
    totalSaveAssetCount: Int,
    successAssetCount: Int,
    waitingForWifiCount: Int
): HubMediaDownloadStatus {
    return when {
        (waitingForWifiCount > 0) -> {
            HubMediaDownloadStatus.WAITING_FOR_WIFI
        }
        (inProgressAssetCount > 0) -> {
            HubMediaDownloadStatus.PROGRESS
        }
        (totalSaveAssetCount > 0 && successAssetCount > 0 && (successAssetCount == totalSaveAssetCount)) -> {
            HubMediaDownloadStatus.SUCCESS
        }
        (totalSaveAssetCount > 0 && failedAssetCount > 0 && (failedAssetCount == totalSaveAssetCount)) -> {
            HubMediaDownloadStatus.FAILED
        }
        (inProgressAssetCount == 0 && failedAssetCount > 0 && (failedAssetCount != totalSaveAssetCount)) -> {
            HubMediaDownloadStatus.PARTIAL_FAILED
        }
        else -> HubMediaDownloadStatus.NONE
    }
}

/**
 * The when covers every HubMediaDownloadStatus value, so a new value will not compile until it
 * gets a case here. PARTIAL_FAILED collapses to FAILED, so that distinction is lost after mapping.
 */
fun InsideHub.HubMediaDownloadStatus.getMediaDownloadStatus() = when (this) {
    HubMediaDownloadStatus.PROGRESS -> MediaDownloadStatus.PROGRESS
    HubMediaDownloadStatus.SUCCESS -> MediaDownloadStatus.SUCCESS
    HubMediaDownloadStatus.WAITING_FOR_WIFI -> MediaDownloadStatus.WAITING_FOR_WIFI
    HubMediaDownloadStatus.FAILED, HubMediaDownloadStatus.PARTIAL_FAILED -> MediaDownloadStatus.FAILED
    HubMediaDownloadStatus.NONE -> MediaDownloadStatus.NONE
}

/**
 * Maps each category one to one, keeping order. A null attributes list stays null rather than
 * becoming empty.
 */
fun List<HubQuery.CategoryAndAttribute>.mapCategory(): List<AssetSearch.Category> {
    return map { category ->
        AssetSearch.Category(
            id = category.id,
            name = category.name,
            attributes = category.attributes?.map {
                AssetSearch.CategoryAttributes(
                    id = it.id,
                    name = it.name
                )
            }
        )
    }
}

/**
 * A null receiver returns null. inProgressCount adds the waiting-for-wifi count, so 2 in progress
 * and 1 waiting gives inProgressCount 3 and waitingForWifiCount 1. A missing name becomes an empty
 * string.
 */
fun QuaraNexAssetDownloadCounts?.toQuaraNexAssetCounts(): InsideHub.QuaraNexAssetDownloadCounts? {
    return this?.let { quaraNexAssetDownloadCounts ->
        InsideHub.QuaraNexAssetDownloadCounts(
            assetId = quaraNexAssetDownloadCounts.id,
            assetName = quaraNexAssetDownloadCounts.name ?: "",
            quaraNexId = quaraNexAssetDownloadCounts.assetHubid,
            successCount = quaraNexAssetDownloadCounts.successCount?.toInt() ?: 0,
            failedCount = quaraNexAssetDownloadCounts.failedCount?.toInt() ?: 0,
            inProgressCount = (quaraNexAssetDownloadCounts.inProgressCount?.toInt() ?: 0) + (quaraNexAssetDownloadCounts.waitingForWifiCount?.toInt() ?: 0),
            waitingForWifiCount = quaraNexAssetDownloadCounts.waitingForWifiCount?.toInt() ?: 0,
            totalCount = quaraNexAssetDownloadCounts.totalCount?.toInt() ?: 0,
            isSavedOffline = quaraNexAssetDownloadCounts.isSavedOffline ?: false
        )
    } ?: run {
        return null
    }
}

/**
 * The receiver's own totalAssetCount fills the third argument as a Long, while the totalAssetCount
 * parameter fills the later count slot. A missing updatedOn is stored as 0.
 */
fun Hub.toQuaraNexDBO(ownerPrimId: Long, downloadStatus: MediaDownloadStatus?, successAssetCount: Int, failedAssetCount: Int, totalAssetCount: Int, inProgressAssetCount: Int, isSavedOffline: Boolean? = null, autoSync: Boolean? = null, isNotificationShown: Boolean = false): QuaraNexDBO {
    with(this) {
        // The repHubView strings written here must match the "Overview" check in
        // QuaraNexDBO.toInsideHub, or stored hubs lose their tabs. The passed isSavedOffline and
        // autoSync override the hub's own values only when they are non-null.
        return QuaraNexDBO(
            id,
            name,
            this.totalAssetCount.toLong(),
            thumb?.url?.toString(),
            0,
            updatedOn ?: 0L,
            ownerPrimId,
            description,
            totalAssetCount,
            successAssetCount,
            inProgressAssetCount,
            failedAssetCount,
            downloadStatus,
            isSavedOffline ?: this.isSavedOffline,
            autoSync ?: this.autoSync,
            isNotificationShown,
            if (repHubPreferences?.repHubView == RepHubView.HUB_EXPERIENCE_PAGE_VIEW) "Overview" else "AssetList",
            pageId
        )
    }
}

/**
 * No sync time is carried here, so updatedOn starts at 0. Tabs are filled only for the hub
 * experience page view.
 */
fun Hub.toInsideHub(): InsideHub.Hub {
    // Null isSavedOffline and autoSync flags become false.
    return InsideHub.Hub(
        id = id,
        name = name,
        description = description,
        isSavedOffline = isSavedOffline ?: false,
        false,
        autoSync = autoSync ?: false,
        totalAssetCount = totalAssetCount,
        tabs = if (repHubPreferences?.repHubView == RepHubView.HUB_EXPERIENCE_PAGE_VIEW) listOf(Tab.Overview, Tab.AssetList) else listOf(),
        updatedOn = 0L,
        pageId = pageId
    )
}

/**
 * Rows with an empty id or name are dropped before mapping, so the result can be shorter than the
 * input.
 */
fun List<OfflineHubsReactive>.toOfflineHubsReactive(): List<OfflineHubs.Hub> {
    val filteredHubs = this.filter { it.id.isNotEmpty() && it.name.isNotEmpty() }
    return filteredHubs.map {
        with(it) {
            // Unlike toQuaraNexAssetCounts, inProgressAssetCount here excludes waiting-for-wifi
            // assets. The waiting count only feeds the status resolver.
            OfflineHubs.Hub(
                id = id,
                name = name,
                thumb = thumbUrl,
                isSavedOffline = isSavedOffline ?: false,
                totalAssetCount = totalAssetCount.toInt(),
                totalSaveAssetCount = totalSaveCount?.toInt() ?: 0,
                failedAssetCount = failedCount?.toInt() ?: 0,
                successAssetCount = successCount?.toInt() ?: 0,
                inProgressAssetCount = inProgressCount?.toInt() ?: 0,
                downloadStatus = downloadStatus?.let { it ->
                    it.getHubDownloadStatusOfflineHub(
                        inProgressCount?.toInt() ?: 0,
                        failedCount?.toInt() ?: 0,
                        totalSaveCount?.toInt() ?: 0,
                        successAssetCount = successCount?.toInt() ?: 0,
                        waitingForWifiCount = waitingForWifiCount?.toInt() ?: 0
                    )
                } ?: HubMediaDownloadStatus.NONE,
                isNotificationShown = isNotificationShown
            )
        }
    }
}

/**
 * Reverses toQuaraNexDBO. A repHubView of exactly "Overview" gives both tabs, and any other value
 * gives none. updatedOn comes from syncedAt.
 */
fun QuaraNexDBO.toInsideHub(): InsideHub.Hub {
    return InsideHub.Hub(
        id = id,
        name = name,
        description = description,
        isSavedOffline = isSavedOffline ?: false,
        false,
        autoSync = autoSync ?: false,
        totalAssetCount = totalAssetCount.toInt(),
        tabs = if (repHubView == "Overview") listOf(Tab.Overview, Tab.AssetList) else listOf(),
        updatedOn = syncedAt,
        downloadStatus = downloadStatus?.let {
            // Uses the stored-status-first resolver, so a row stored as downloaded shows SUCCESS
            // even when its failed count is non-zero. A null stored status gives NONE without
            // reading the counts.
            it.getHubDownloadStatus(
                inProgressAssetCount?.toInt() ?: 0,
                failedAssetCount?.toInt() ?: 0,
                totalSaveAssetCount?.toInt() ?: 0
            )
        } ?: HubMediaDownloadStatus.NONE,
        successAssetCount = successAssetCount?.toInt() ?: 0,
        failedAssetCount = failedAssetCount?.toInt() ?: 0,
        totalSaveAssetCount = totalSaveAssetCount?.toInt() ?: 0,
        pageId = pageId
    )
}
