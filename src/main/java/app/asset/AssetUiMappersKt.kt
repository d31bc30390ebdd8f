/*
 * Extension functions that turn asset, media and download data into display text and enabled or
 * disabled states for the asset detail screen. Each stands alone and reads only its receiver and
 * the given Context or ResourceProvider. The AssetPropertyValue mappers pair a value with
 * isEnabled, which is false when a placeholder string stands in for missing data. The JvmName
 * fixes the Java class name of these top-level functions.
 */
@file:JvmName("AssetUiMappersKt")

package app.asset

import android.content.Context
import android.text.format.DateUtils
import app.quaranex.SubtitleFormatter
import com.caltavik.downloader.status.DownloadStatus
import app.util.DateTimeUtils
import app.util.RelativeTimeFormatter
import app.util.roundToOneDecimal
import app.util2.ResourceProvider
import app.util2.elapsedMillisSince
import app.util2.toMillis
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.equip.R
import com.caltavik.felix.quaranex.beans.assets.AssetDetails
import com.caltavik.felix.beans.quaranex.AssetSharingType
import com.caltavik.felix.beans.enums.MediaDownloadStatus
import com.caltavik.felix.beans.enums.MediaType
import com.caltavik.felix.beans.media.Media
import learning.WelbeTraStyle

/**
 * A null thumbPath becomes an empty string, so callers never get null.
 */
fun Media.getThumbPathOrEmpty(): String = this.thumbPath.orEmpty()

/**
 * isEnabled is true only when a real description is shown; a null or blank one shows the
 * placeholder text instead.
 */
fun AssetDetails.Asset.toDescriptionState(resourceHelper: ResourceProvider): AssetPropertyValue {
    return if (description.isNullOrBlank()) {
        AssetPropertyValue(
            isEnabled = false,
            value = resourceHelper.getString(R.string.no_description)
        )
    } else {
        AssetPropertyValue(
            isEnabled = true,
            value = description ?: ""
        )
    }

}

fun AssetDetails.Asset.toDownloadableLabel(resourceHelper: ResourceProvider): String {
    return if (isDownloadable) {
        resourceHelper.getString(com.caltavik.core.ui.R.string.yes)
    } else {
        resourceHelper.getString(com.caltavik.core.ui.R.string.no)
    }
}

fun AssetDetails.Asset.toExpiryState(resourceHelper: ResourceProvider): AssetPropertyValue {
    // expiresOn is copied to a local so the null check smart-casts it; both null and 0 count as no
    // expiry, so an expiresOn of 0 shows the placeholder with isEnabled false.
    val expiry = expiresOn
    return if (expiry == null || expiry == 0L) {
        AssetPropertyValue(
            isEnabled = false,
            value = resourceHelper.getString(R.string.no_expiration_date)
        )
    } else {
        AssetPropertyValue(
            isEnabled = true,
            value = DateTimeUtils.formatDateMedium(expiry.toMillis)
        )
    }
}

fun AssetDetails.Asset.toHubNames(): String {
    // Names are joined with the default ", " separator, so hubs A and B give "A, B" and no hubs
    // give an empty string.
    return hubs.joinToString { it.name }
}

fun MediaType.toWelbeTraType(): Int {
    // The style is looked up as learning content of an external file, with the type taken from
    // this media type's id.
    val loStyle = WelbeTraStyle.styleFor(
        WelbeTraType.LO_LEARNING_CONTENT,
        WelbeTraType.from(id),
        ContentObject.ContentType.EXTERNAL_FILE
    )
    // placeholderIcon is preferred; thumb is used only when it is null.
    return loStyle.placeholderIcon ?: loStyle.thumb
}

fun AssetDetails.Asset.toMediaTypeLabel(context: Context): String {
    // A null contentParts count is passed as 0.
    return SubtitleFormatter.buildSubtitle(
        context,
        MediaType.from(media.type.id),
        id,
        name,
        media.contentParts?.toInt() ?: 0
    )
}

fun AssetDetails.Asset.toOwnerState(resourceHelper: ResourceProvider): AssetPropertyValue {
    // A blank owner, including whitespace only, shows the placeholder with isEnabled false.
    return if (owner.isBlank()) {
        AssetPropertyValue(
            isEnabled = false,
            value = resourceHelper.getString(R.string.no_asset_owner)
        )
    } else {
        AssetPropertyValue(isEnabled = true, value = owner)
    }
}

fun AssetDetails.Asset.toRatingText(): String {
    // Exactly 0.0 shows "--" instead of a number; any other total is converted to Float and
    // rounded to one decimal.
    if (totalRating == 0.0) {
        return "--"
    }
    return totalRating.toFloat().roundToOneDecimal().toString()
}

fun AssetDetails.Asset.toUpdatedText(context: Context): String {
    val lastUpdatedAt = this.updatedAt
    // A null updatedAt yields an empty string.
    return if (lastUpdatedAt != null) {
        val diff = lastUpdatedAt.elapsedMillisSince
        // Thresholds on diff: under one second, including any negative value, reads as just
        // updated; under 59 seconds, e.g. 30000 ms, reads as updated a few seconds ago; 59000 ms
        // and more go to RelativeTimeFormatter.
        when {
            diff < DateUtils.SECOND_IN_MILLIS -> context.getString(R.string.just_updated)
            diff < DateUtils.SECOND_IN_MILLIS * 59 -> context.getString(
                R.string.updated,
                context.getString(com.caltavik.core.ui.R.string.few_seconds_ago)
            )

            else -> context.getString(
                R.string.updated,
                RelativeTimeFormatter.formatElapsedTime(lastUpdatedAt, context)
            )
        }
    } else ""
}

fun AssetDetails.Asset.toUsageState(resourceHelper: ResourceProvider): AssetPropertyValue {
    // isEnabled is false only for UNKNOWN; every value other than EXTERNAL and INTERNAL shows the
    // unknown label.
    return AssetPropertyValue(
        isEnabled = usage != AssetSharingType.UNKNOWN,
        value = when (usage) {
            AssetSharingType.EXTERNAL -> resourceHelper.getString(R.string.label_external)
            AssetSharingType.INTERNAL -> resourceHelper.getString(R.string.label_internal)
            else -> resourceHelper.getString(com.caltavik.core.ui.R.string.fullform_module_type_unknown)
        }
    )
}

/**
 * There is no else branch, so a new DownloadStatus subtype will not compile until it is mapped
 * here.
 */
fun DownloadStatus.toDownloadStatus(): MediaDownloadStatus {
    return when (this) {
        is DownloadStatus.Cancelled -> MediaDownloadStatus.CANCELLED
        is DownloadStatus.Failed -> MediaDownloadStatus.FAILED
        is DownloadStatus.Paused -> MediaDownloadStatus.PAUSED
        is DownloadStatus.Progress -> MediaDownloadStatus.PROGRESS
        is DownloadStatus.Queued -> MediaDownloadStatus.QUEUED
        is DownloadStatus.Downloaded -> MediaDownloadStatus.SUCCESS
        is DownloadStatus.WaitingForWifi -> MediaDownloadStatus.WAITING_FOR_WIFI
        // None is matched by equality as a single object rather than with is.
        DownloadStatus.None -> MediaDownloadStatus.NONE
    }
}
