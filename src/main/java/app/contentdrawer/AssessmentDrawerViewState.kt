package app.contentdrawer

import app.drawer.DrawerEntityDetail
import assessment2.AssessmentDrawerTab
import com.caltavik.android.vos.coaching.Expandable

/**
 * items is a mutable ArrayList, and data class copies share that same list instance.
 */
data class AssessmentDrawerViewState(
    val unattemptedCount: Int,
    val markedCount: Int,
    val items: ArrayList<Expandable<String>>,
    val drawerState: DrawerEntityDetail,
    val displayMode: Int,
    val showSubmitButton: Boolean,
    val tabs: List<AssessmentDrawerTab>,
)
