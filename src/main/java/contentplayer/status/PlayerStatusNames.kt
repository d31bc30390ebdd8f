package contentplayer.status

import app.contentplayer.ContentPlayerData
import com.caltavik.android.base.view.CountDownView
import com.caltavik.android.database.enums.EntityStatus

// bindStatus reads the module's status and the player's gamification entity, and stops the count-down, under these names.
internal val EntityStatus.isCompleted get() = isCompleted()
internal val EntityStatus.isCompletedWithSubmission get() = isCompletedWithSubmission()
internal val ContentPlayerData.gamificationEntityVo get() = gamificationEntityVO

/** Stops the count-down's timer (its text stays as it was). */
internal fun CountDownView.stopCountDown() = reset()
