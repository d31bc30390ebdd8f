/*
 * Rebuilds the fourteen navigation arguments of the entity details screen from a Bundle.
 * fromBundle reads each key on its own and substitutes a fixed default when the key is absent. It
 * throws IllegalArgumentException when a String key is present but holds null. Only fromScreen has
 * no default, so its absence also throws. The checked values then go positionally to the data
 * class constructor, whose parameter order differs from the read order.
 */
package com.caltavik.android.modules.entity.details

import android.os.Bundle
import androidx.navigation.NavArgs

data class EntityDetailsFragmentArgs(
    val fromScreen: String,
    val StringToolbarColor: String,
    val StringStatusBarColor: String,
    val entityId: String,
    val seriesId: String,
    val viaDeeplink: Boolean,
    val isJitAssignmentDeeplink: Boolean,
    val insightDraftId: String,
    val insightDraftSessionNo: Int,
    val insightDraftActivityRecordId: String,
    val openReviewerTab: String,
    val mtActionId: String,
    val resumeAssessment: Boolean,
    val entityViewType: Int,
) : NavArgs {
    /**
     * Silences the complexity warning caused by the long chain of per-key branches in fromBundle.
     */
    @Suppress("CyclomaticComplexMethod")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EntityDetailsFragmentArgs {
            // Set before any read so that values unparcelled from the bundle resolve through this
            // class's loader.
            bundle.classLoader = EntityDetailsFragmentArgs::class.java.classLoader
            val toolbarColor: String?
            if (bundle.containsKey("@string/toolbarColor")) {
                toolbarColor = bundle.getString("@string/toolbarColor")
                if (toolbarColor == null) {
                    throw IllegalArgumentException("Argument \"@string/toolbarColor\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Default for an omitted toolbar color; the status bar color below falls back to
                // the same literal.
                toolbarColor = "#f5f6f7"
            }
            val statusBarColor: String?
            if (bundle.containsKey("@string/statusBarColor")) {
                statusBarColor = bundle.getString("@string/statusBarColor")
                if (statusBarColor == null) {
                    throw IllegalArgumentException("Argument \"@string/statusBarColor\" is marked as non-null but was passed a null value.")
                }
            } else {
                statusBarColor = "#f5f6f7"
            }
            val entityId: String?
            if (bundle.containsKey("entityId")) {
                entityId = bundle.getString("entityId")
                if (entityId == null) {
                    throw IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value.")
                }
            } else {
                // entityId and seriesId fall back to this literal, which differs from the plain
                // empty string used for the draft, tab and action ids further down.
                entityId = "\"\""
            }
            val seriesId: String?
            if (bundle.containsKey("seriesId")) {
                seriesId = bundle.getString("seriesId")
                if (seriesId == null) {
                    throw IllegalArgumentException("Argument \"seriesId\" is marked as non-null but was passed a null value.")
                }
            } else {
                seriesId = "\"\""
            }
            // getBoolean already yields false for a missing key, so this branch only makes the
            // default explicit; the same holds for isJitAssignmentDeeplink and resumeAssessment.
            val viaDeeplink: Boolean = if (bundle.containsKey("viaDeeplink")) {
                bundle.getBoolean("viaDeeplink")
            } else {
                false
            }
            val isJitAssignmentDeeplink: Boolean = if (bundle.containsKey("isJitAssignmentDeeplink")) {
                bundle.getBoolean("isJitAssignmentDeeplink")
            } else {
                false
            }
            val insightDraftId: String?
            if (bundle.containsKey("insightDraftId")) {
                insightDraftId = bundle.getString("insightDraftId")
                if (insightDraftId == null) {
                    throw IllegalArgumentException("Argument \"insightDraftId\" is marked as non-null but was passed a null value.")
                }
            } else {
                insightDraftId = ""
            }
            // Here the presence check matters: getInt returns 0 for an absent key, so without it a
            // bundle lacking insightDraftSessionNo would give 0 instead of 1.
            val insightDraftSessionNo: Int = if (bundle.containsKey("insightDraftSessionNo")) {
                bundle.getInt("insightDraftSessionNo")
            } else {
                1
            }
            val insightDraftActivityRecordId: String?
            if (bundle.containsKey("insightDraftActivityRecordId")) {
                insightDraftActivityRecordId = bundle.getString("insightDraftActivityRecordId")
                if (insightDraftActivityRecordId == null) {
                    throw IllegalArgumentException("Argument \"insightDraftActivityRecordId\" is marked as non-null but was passed a null value.")
                }
            } else {
                insightDraftActivityRecordId = ""
            }
            val openReviewerTab: String?
            if (bundle.containsKey("openReviewerTab")) {
                openReviewerTab = bundle.getString("openReviewerTab")
                if (openReviewerTab == null) {
                    throw IllegalArgumentException("Argument \"openReviewerTab\" is marked as non-null but was passed a null value.")
                }
            } else {
                openReviewerTab = ""
            }
            val mtActionId: String?
            if (bundle.containsKey("mtActionId")) {
                mtActionId = bundle.getString("mtActionId")
                if (mtActionId == null) {
                    throw IllegalArgumentException("Argument \"mtActionId\" is marked as non-null but was passed a null value.")
                }
            } else {
                mtActionId = ""
            }
            val resumeAssessment: Boolean = if (bundle.containsKey("resumeAssessment")) {
                bundle.getBoolean("resumeAssessment")
            } else {
                false
            }
            // An absent entityViewType becomes -1, while a stored value, 0 included, is taken as
            // is.
            val entityViewType: Int = if (bundle.containsKey("entityViewType")) {
                bundle.getInt("entityViewType")
            } else {
                -1
            }
            // fromScreen is read last, so a bundle that lacks it and also holds null under an
            // earlier String key fails on that earlier key first.
            val fromScreen: String?
            if (bundle.containsKey("fromScreen")) {
                fromScreen = bundle.getString("fromScreen")
                if (fromScreen == null) {
                    throw IllegalArgumentException("Argument \"fromScreen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"fromScreen\" is missing and does not have an android:defaultValue")
            }
            // Arguments are positional, so fromScreen, though read last, goes first, and any
            // reordering of the class's properties must be mirrored here.
            return EntityDetailsFragmentArgs(
                fromScreen,
                toolbarColor,
                statusBarColor,
                entityId,
                seriesId,
                viaDeeplink,
                isJitAssignmentDeeplink,
                insightDraftId,
                insightDraftSessionNo,
                insightDraftActivityRecordId,
                openReviewerTab,
                mtActionId,
                resumeAssessment,
                entityViewType,
            )
        }
    }
}
