/*
 * Bundles a company setting, an opted state and a list of sectional rankings into one immutable
 * value.
 */
package ui.state

import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.database.enums.OptedState
import com.caltavik.android.vos.leaderboard.SectionalRanking

data class SectionData(
    val companySetting: CompanySetting,
    val optedState: OptedState,
    val sectionList : List<SectionalRanking>
)
