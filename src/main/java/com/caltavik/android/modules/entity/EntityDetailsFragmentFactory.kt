/*
 * Picks and builds the detail fragment for one entity and fills its arguments Bundle.
 * createFragment first resolves the series id and then chooses the screen: a locked entity always
 * gets LockedEntityFragment, an expired one gets ExpiredContentFragment with no arguments, and any
 * other entity has its type mapped to a fragment class. Every fragment except the expired one is
 * made through the injected FragmentFactory and gets its Bundle from buildArguments. That Bundle
 * starts from a shared set of keys, and later steps overwrite or add keys in a fixed order, so the
 * later writes win.
 */
package com.caltavik.android.modules.entity

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

import app.contentplayer.PageType
import app.entity.MissionUnsupportedFragment
import app.session.AppSessionStore

import com.caltavik.android.core.ui.fragments.ActionId
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.entity.details.EntityDetailsFragmentArgs
import com.caltavik.android.modules.entity.details.assessment.AssessmentFragment
import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerFragment
import com.caltavik.android.modules.entity.details.course.CourseFragment
import com.caltavik.android.modules.entity.details.entitywebview.EntityWebViewFragment
import com.caltavik.android.modules.entity.details.ilt.IltCheckinFragment
import com.caltavik.android.modules.entity.details.locked.LockedEntityFragment
import com.caltavik.android.modules.entity.details.mission.MissionEntityDetailsFragment
import com.caltavik.android.modules.entity.details.quickupdate.QuickUpdateFragment
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.EntityVoLite

import content.expired.ExpiredContentFragment

import fragment.putAnyValue

/**
 * Holds the FragmentFactory used to instantiate the detail fragments and the session store whose
 * host goes into web URLs.
 */
class EntityDetailsFragmentFactory(
    private val fragmentFactory: FragmentFactory,
    private val userContext: AppSessionStore,
) {

    /**
     * Builds one Bundle holding every argument the detail fragments read. entityVersion is written
     * up to three times and the last write wins, so the order of the steps below decides its
     * value.
     */
    private fun buildArguments(
        seriesId: String?,
        vo: EntityVo,
        nextEntityId: String?,
        viaDeeplink: Boolean,
        viaNotification: Boolean,
        viaPushNotification: Boolean,
        viaNotificationAction: Boolean,
        fromScreen: String?,
        entityDetailsFragmentArgs: EntityDetailsFragmentArgs,
        sessionId: String?,
        reviewerSessionId: String?,
        reviewerId: String?,
        entityVersionText: String?,
        openReviewerTab: Boolean,
        contentLoadActionId: String?,
        resumeAssessment: Boolean
    ): Bundle {

        // Base keys go in first. EntityVoLite carries only the id, title, type and status, and
        // viaNotificationAction is stored as the text "true" or "false" rather than a Boolean.
        val bundle = bundleOf(
            "com.caltavik:ARG:Detail:PAGE_TYPE" to PageType.ENTITY_BASED_PAGE,
            "seriesId" to seriesId,
            "entityId" to vo.id,
            "com.caltavik:ARG:Course:ENTITY_LITE" to EntityVoLite(vo.id,vo.title,vo.entityType,vo.status),
            "com.caltavik:ARG:IS_ENTITY_LOCKED" to vo.isEntityLockedValue,
            "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to nextEntityId,
            "entityVersion" to vo.entityVersionOrLastPublishedVersion,
            "lastPublishedEntityVersion" to vo.lastPublishedEntityVersion,
            "viaDeeplink" to viaDeeplink,
            "via_notification" to viaNotification,
            "via_push_notification" to viaPushNotification,
            "viaNotificationAction" to viaNotificationAction.toString(),
            "fromScreen" to fromScreen,
            "com.caltavik:ARG:Course:ENTITYDETAILSARGUMENT" to EntityDetailsArgumentData.fromFragmentArgs(
                entityDetailsFragmentArgs
            ),
            "content_load_action_id" to if (contentLoadActionId != null) {
                // The action id is wrapped only when one is given; otherwise the key is still
                // present, with a null value.
                ActionId.create(contentLoadActionId)
            } else {
                null
            },
            "resumeAssessment" to resumeAssessment,
        )
        // Only ILT and REINFORCEMENT entities get a web URL, built from the session host, the
        // entity id and the series id; other types have no ENTITY_WEB_URL key.
        when (vo.entityType) {
            EntityType.ILT,
            EntityType.REINFORCEMENT -> {
                bundle.apply {
                    // A null seriesId is formatted as the text null, since %s prints null values
                    // that way.
                    val entityUrl =
                        String.format(
                            "https://%1s/mapi/v24/load_module?entityId=%2s&seriesId=%3s",
                            userContext.companyUrl,
                            vo.id,
                            seriesId
                        )
                    putAnyValue(
                        "com.caltavik:ARG:Course:ENTITY_WEB_URL", entityUrl
                    )
                }
            }
            else -> {}
        }
        // For missions, the mission-specific version replaces the base value when it is not null.
        // For example, missionEntityVersion 3 with base version 2 gives 3, while a null mission
        // version keeps 2. Other types rewrite the same base value.
        if (vo.entityType.isMission()) {
            val entityVersion = vo.missionEntityVersion
                ?: vo.entityVersionOrLastPublishedVersion

            bundle.putAnyValue(
                "entityVersion",
                entityVersion
            )
        } else {
            bundle.putAnyValue("entityVersion", vo.entityVersionOrLastPublishedVersion)
        }
        // An explicit version text overrides both values above, so missionEntityVersion 3 with
        // entityVersionText "5" ends with 5. Text that is not a whole number makes toInt throw
        // NumberFormatException.
        if (!entityVersionText.isNullOrEmpty()) {
            bundle.putAnyValue("entityVersion", entityVersionText.toInt())
        }
        // The reviewer and session keys are added only for non-empty input, so a null or empty
        // value leaves the key absent rather than storing null. Both session ids are parsed to Int
        // the same way as the version text.
        if (!reviewerId.isNullOrEmpty()) {
            bundle.putAnyValue("reviewerId", reviewerId)
        }
        if (!sessionId.isNullOrEmpty()) {
            bundle.putAnyValue("sessionId", sessionId.toInt())
        }
        if (!reviewerSessionId.isNullOrEmpty()) {
            bundle.putAnyValue("reviewerSessionId", reviewerSessionId.toInt())
        }
        // openReviewerTab is always written, even when false.
        bundle.putAnyValue("openReviewerTab", openReviewerTab)
        return bundle
    }

    /**
     * Returns the detail fragment for vo with its arguments set. Callers pass non-null seriesId,
     * nextEntityId and fromScreen, while the reviewer, session and version texts may be null.
     */
    fun createFragment(
        seriesId: String,
        vo: EntityVo,
        nextEntityId: String,
        viaDeeplink: Boolean,
        viaNotification: Boolean,
        viaPushNotification: Boolean,
        viaNotificationAction: Boolean,
        fromScreen: String,
        entityDetailsFragmentArgs: EntityDetailsFragmentArgs,
        sessionId: String?,
        reviewerSessionId: String?,
        reviewerId: String?,
        entityVersionText: String?,
        openReviewerTab: Boolean,
        contentLoadActionId: String?,
        resumeAssessment: Boolean
    ): Fragment {
        // A blank seriesId, such as "" or spaces, falls back to the entity's own seriesId, and the
        // resolved value is what buildArguments and the web URL use.
        val seriesIdValue: String =
            if (seriesId.isBlank()) {
                vo.seriesId
            } else {
                seriesId
            }
        // The locked check runs before the expired check, so an entity that is both locked and
        // expired shows the locked screen.
        return if (vo.isEntityLockedValue) {
            fragmentFactory.instantiate(
                javaClass.classLoader!!,
                LockedEntityFragment::class.java.name
            ).apply {
                arguments = buildArguments(
                    seriesId = seriesIdValue,
                    vo = vo,
                    nextEntityId = nextEntityId,
                    viaDeeplink = viaDeeplink,
                    viaNotification = viaNotification,
                    viaPushNotification = viaPushNotification,
                    viaNotificationAction = viaNotificationAction,
                    fromScreen = fromScreen,
                    entityDetailsFragmentArgs = entityDetailsFragmentArgs,
                    sessionId = sessionId,
                    reviewerSessionId = reviewerSessionId,
                    reviewerId = reviewerId,
                    entityVersionText = entityVersionText,
                    openReviewerTab = openReviewerTab,
                    contentLoadActionId = contentLoadActionId,
                    resumeAssessment = resumeAssessment
                )
            }
        } else if (vo.isExpired) {
            // Made directly rather than through fragmentFactory and given no arguments, so it
            // receives none of the keys from buildArguments.
            ExpiredContentFragment()
        } else {
            // Maps each remaining entity type to a fragment class; SCREEN_CAPTURE_COACHING and
            // every unlisted type share MissionUnsupportedFragment.
            when (
                vo.entityType
            ) {
                EntityType.UPDATE -> {
                    QuickUpdateFragment::class.java
                }
                EntityType.COURSE ->
                    CourseFragment::class.java

                EntityType.ONE_TO_ONE_COACHING -> {
                    CoachingLearnerFragment::class.java
                }
                // ILT opens the check-in screen here, yet it still gets the ENTITY_WEB_URL key
                // from buildArguments.
                EntityType.ILT -> {
                    IltCheckinFragment::class.java
                }
                // These three types share the web view fragment; of them, only REINFORCEMENT gets
                // ENTITY_WEB_URL from buildArguments.
                EntityType.PERFORMANCE_EVALUATION_COACHING,
                EntityType.REINFORCEMENT,
                EntityType.CHECKLIST -> {
                    EntityWebViewFragment::class.java
                }
                EntityType.ASSESSMENT -> {
                    AssessmentFragment::class.java
                }
                EntityType.OLD_MISSION,
                EntityType.VIDEO_PITCH_COACHING,
                EntityType.VOICE_OVER_PPT_COACHING,
                EntityType.TASK_EVALUATION_COACHING -> {
                    MissionEntityDetailsFragment::class.java
                }
                EntityType.SCREEN_CAPTURE_COACHING -> {
                    MissionUnsupportedFragment::class.java
                }
                else -> MissionUnsupportedFragment::class.java
            }.let { fragmentClass ->
                fragmentFactory.instantiate(
                    javaClass.classLoader!!,
                    fragmentClass.name
                ).apply {
                    // Uses the same arguments as the locked path, so every fragment made through
                    // the factory reads one key set, whatever its class.
                    arguments = buildArguments(
                        seriesId = seriesIdValue,
                        vo = vo,
                        nextEntityId = nextEntityId,
                        viaDeeplink = viaDeeplink,
                        viaNotification = viaNotification,
                        viaPushNotification = viaPushNotification,
                        viaNotificationAction = viaNotificationAction,
                        fromScreen = fromScreen,
                        entityDetailsFragmentArgs = entityDetailsFragmentArgs,
                        sessionId = sessionId,
                        reviewerSessionId = reviewerSessionId,
                        reviewerId = reviewerId,
                        entityVersionText = entityVersionText,
                        openReviewerTab = openReviewerTab,
                        contentLoadActionId = contentLoadActionId,
                        resumeAssessment = resumeAssessment
                    )
                }
            }
        }
    }
}
