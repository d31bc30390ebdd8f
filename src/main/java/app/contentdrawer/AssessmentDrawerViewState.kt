package app.contentdrawer

import app.drawer.DrawerEntityDetail
import assessment2.AssessmentDrawerTab
import com.caltavik.android.vos.coaching.Expandable

/**
 * drawerItems is a mutable ArrayList, and data class copies share that same list instance.
 */
data class AssessmentDrawerViewState(
    val unAttemptedCount: Int,
    val visitLaterCount: Int,
    val drawerItems: ArrayList<Expandable<String>>,
    val drawerTitleDetails: DrawerEntityDetail,
    val viewType: Int,
    val showSubmitButton: Boolean,
    val drawerTabs: List<AssessmentDrawerTab>,
)
