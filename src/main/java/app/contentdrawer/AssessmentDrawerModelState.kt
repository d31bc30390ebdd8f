/*
 * Holds drawer click flags, the selected tab, which is a var defaulting to ALL, and the player
 * data.
 */
package app.contentdrawer

import app.contentplayer.ContentPlayerData
import assessment2.AssessmentDrawerTabType

data class AssessmentDrawerModelState(
    val footerSubmitViewClicked: Boolean = false,
    val submitAssessmentClicked: Boolean = false,
    var selectedTabType: AssessmentDrawerTabType = AssessmentDrawerTabType.ALL,
    val contentPlayerData: ContentPlayerData,
)
