/*
 * Creates WelbeTraListFragment through an injected FragmentFactory and fills its arguments bundle
 * from the fetch details, the entry flags and optional extras. The class is open and can be
 * subclassed.
 */
package com.caltavik.android.modules.welbeTra.list

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.caltavik.android.core.ui.fragments.ActionId
import com.caltavik.android.modules.vos.WelbeTraFetcherDetails
import com.caltavik.android.vos.entity.EntityVoLite
import app.util2.classLoaderOf

open class WelbeTraFragmentProvider (private val fragmentInjectionFactory: FragmentFactory){

    fun createFragment(
        welbeTraFetcherDetails: WelbeTraFetcherDetails,
        nextEntityId: String,
        viaDeeplink: Boolean,
        viaNotification: Boolean,
        viaPushNotification: Boolean,
        viaNotificationAction: Boolean,
        lite: EntityVoLite?,
        fromScreen: String,
        contentLoadActionId: String?
    ): Fragment {
        // Going through the factory lets it build the fragment with its own dependencies. The
        // arguments are attached before the fragment is returned, so they are in place before it
        // is added anywhere.
        return (fragmentInjectionFactory.instantiate(WelbeTraListFragment.classLoaderOf, WelbeTraListFragment::class.java.name)).apply {
            arguments = buildArguments(
                welbeTraFetcherDetails, nextEntityId, viaDeeplink, viaNotification, viaPushNotification, viaNotificationAction, lite, fromScreen, contentLoadActionId
            )
        }
    }

    private fun buildArguments(
        details: WelbeTraFetcherDetails,
        nextEntityId: String?,
        viaDeeplink: Boolean,
        viaNotification: Boolean,
        viaPushNotification: Boolean,
        viaNotificationAction: Boolean,
        lite: EntityVoLite?,
        fromScreen: String?,
        contentLoadActionId: String?
    ): Bundle {
        // viaNotificationAction is stored as the string "true" or "false", unlike the other flags,
        // which are stored as Booleans. Nullable values such as nextEntityId and fromScreen are
        // stored as null entries, and contentLoadActionId is wrapped with ActionId.create only
        // when it is present.
        val bundle = bundleOf(
            "entityId" to details.entityId,
            "entityVersion" to details.entityVersion,
            "com.caltavik:ARG:Course:ENTITY_TYPE" to details.entityType,
            "seriesId" to details.seriesId,
            "com.caltavik:ARG:Entity:NEXT_ENTITY_ID" to nextEntityId,
            "viaDeeplink" to viaDeeplink,
            "via_notification" to viaNotification,
            "via_push_notification" to viaPushNotification,
            "viaNotificationAction" to viaNotificationAction.toString(),
            "fromScreen" to fromScreen,
            "content_load_action_id" to contentLoadActionId?.let { ActionId.create(it) }
        )

        // Unlike the null entries above, the lite entity is added only when it is non-null, so
        // otherwise the key is absent.
        lite?.let {
            bundle.putParcelable("com.caltavik:ARG:Course:ENTITY_LITE", it)
        }

        return bundle
    }

    /**
     * Both tags are fixed string literals. "WelbeTraListFragment::class" is plain text, not
     * the class name.
     */
    fun getFragmentTag(isCourseMap: Boolean): String =
        if (isCourseMap) "CourseMapFragment" else "WelbeTraListFragment::class"
}
