/*
 * Holds one external file for display, implementing BaseSupportedDocumentVo for selection and
 * content queries and Parcelable so it can travel in a Parcel. Most members expose constructor
 * values or delegate to extension functions on the instance. The from() factory runs the given
 * type through getFileType to fill filetype and keeps the original as displaytype. writeToParcel
 * and Creator.createFromParcel must keep the same field order, because a parcel carries no field
 * names.
 */
package com.caltavik.android.vos

import android.os.Parcel
import android.os.Parcelable
import app.session.AppSessionStore
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.ContentObject
import content.types.isExternalAsset
import content.types.isResponsivePdfViewable
import content.types.isWelbeTra

data class ExternalFileVo(
    val id: String,
    val filepath: String,
    val filetype: WelbeTraType,
    private val displaytype: WelbeTraType,
    private val type: ContentObject.ContentType = ContentObject.ContentType.EXTERNAL_FILE,
    val showSettings: Boolean = false,
    private val showExtraControls: Boolean = false,
    val manageFullScreenInternally: Boolean = false,
    val showFullScreenControl: Boolean = true,
    val showSurface: Boolean = false,
    val title: String = "",
    val isLocal: Boolean = true,
    val mp4PathList: List<String>? = null,
    val downloadedPath: String?,
    val isMissionFlow: Boolean = false,
    val isEnableDelete: Boolean = false,
    val isDownloadable: Boolean = false
) : BaseSupportedDocumentVo, Parcelable {

    //region Selection
    override var inSelectionMode: Boolean = false
    /**
     * Both selection flags are declared in the class body, not the constructor, so equals,
     * hashCode, copy and the parcel ignore them, and a rebuilt instance starts with both false.
     */
    override var isSelected: Boolean = false

    override fun canSelect(): Boolean = true

    /**
     * Comes straight from the constructor flag, which defaults to true.
     */
    override fun showFullScreenButton(): Boolean = showFullScreenControl

    override val contentId: String get() = id

    override val itemId: String get() = id

    override fun canLogContent(): Boolean = isWelbeTra()

    /**
     * This is the possibly collapsed filetype, while displayType below returns the type as given
     * to from().
     */
    override val contentSubtype: WelbeTraType get() = filetype

    override val contentType: ContentObject.ContentType get() = type

    override fun isExternalContent(): Boolean = isExternalAsset()

    override fun isResponsivePDFEnabled(appSessionStore: AppSessionStore): Boolean =
        isResponsivePdfViewable(appSessionStore)

    override fun isScoringEnabled(): Boolean = false

    override val displayType: WelbeTraType get() = displaytype

    /**
     * Fields go out in constructor order, enums as their names and booleans as 1 or 0. A null
     * mp4PathList or downloadedPath is written as null and read back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(filepath)
        out.writeString(filetype.name)
        out.writeString(displaytype.name)
        out.writeString(type.name)
        out.writeInt(if (showSettings) 1 else 0)
        out.writeInt(if (showExtraControls) 1 else 0)
        out.writeInt(if (manageFullScreenInternally) 1 else 0)
        out.writeInt(if (showFullScreenControl) 1 else 0)
        out.writeInt(if (showSurface) 1 else 0)
        out.writeString(title)
        out.writeInt(if (isLocal) 1 else 0)
        out.writeStringList(mp4PathList)
        out.writeString(downloadedPath)
        out.writeInt(if (isMissionFlow) 1 else 0)
        out.writeInt(if (isEnableDelete) 1 else 0)
        out.writeInt(if (isDownloadable) 1 else 0)
    }

    class Creator : Parcelable.Creator<ExternalFileVo> {
        /**
         * Reads in exactly the order writeToParcel wrote. Required strings use !!, so a parcel
         * written with another layout fails with NullPointerException, and valueOf throws
         * IllegalArgumentException for an enum name that no longer exists.
         */
        override fun createFromParcel(source: Parcel): ExternalFileVo =
            ExternalFileVo(
                source.readString()!!, source.readString()!!,
                WelbeTraType.valueOf(source.readString()!!),
                WelbeTraType.valueOf(source.readString()!!),
                ContentObject.ContentType.valueOf(source.readString()!!),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!,
                source.readInt() != 0,
                source.createStringArrayList(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0
            )

        override fun newArray(size: Int): Array<ExternalFileVo?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ExternalFileVo> = Creator()


        /**
         * Uses the default view flags and no downloaded path. For example, DOCUMENT_PPT gives
         * filetype NONE and displaytype DOCUMENT_PPT, while VIDEO stays VIDEO in both.
         */
        fun from(
            id: String,
            filepath: String,
            filetype: WelbeTraType,
            title: String = "",
            isLocal: Boolean
        ): ExternalFileVo {
            return ExternalFileVo(
                id, filepath,
                getFileType(filetype), filetype, ContentObject.ContentType.EXTERNAL_FILE,
                title = title,
                isLocal = isLocal,
                downloadedPath = null
            )
        }

        /**
         * Maps NONE, DOCUMENT_WORD, DOCUMENT_PPT, DOCUMENT_XLS and HANDOUT to NONE, and returns
         * any other type unchanged.
         */
        fun getFileType(filetype: WelbeTraType): WelbeTraType {
            var fileType = filetype
            when (filetype) {
                WelbeTraType.NONE, WelbeTraType.DOCUMENT_WORD,
                WelbeTraType.DOCUMENT_PPT, WelbeTraType.DOCUMENT_XLS,
                WelbeTraType.HANDOUT -> fileType = WelbeTraType.NONE
                else -> {
                }
            }
            return fileType
        }
    }

    /**
     * No file descriptors are written, so there are no special content flags.
     */
    override fun describeContents(): Int = 0
}
