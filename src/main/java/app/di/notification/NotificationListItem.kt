/*
 * Binds one notification row. A background color marks unread items, an icon is chosen from the
 * sub type, and the alert text gets a short relative age appended. The row layout and the
 * NotificationVo class are passed to the LayoutRowAdapter base class. The binding functions are
 * static members of the companion object, so they can be called without an instance.
 */
package app.di.notification

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.util.CalendarHelper
import com.caltavik.felix.beans.notification.NotificationState
import com.caltavik.android.database.enums.NotificationSubType
import com.caltavik.android.vos.notification.NotificationRowItem
import com.caltavik.android.vos.notification.NotificationVo
import com.caltavik.readiness.notification.R
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import ui.recycler.LayoutRowAdapter

class NotificationListItem :
    LayoutRowAdapter<String, NotificationRowItem>(R.layout.notification_list_item, NotificationVo::class) {

    companion object {

        @JvmStatic
        fun bindBackground(constraintLayout: ConstraintLayout, notificationState: NotificationState) {
            val bgColor: Int
            // Only UNREAD gets the highlight color; every other state falls back to white.
            if (notificationState == NotificationState.UNREAD) {
                bgColor = ContextCompat.getColor(constraintLayout.context, R.color.notification_unread_bg)
            } else {
                bgColor = Color.WHITE
            }
            constraintLayout.setBackgroundColor(bgColor)
        }

        @JvmStatic
        fun bindIcon(imageView: ImageView, notificationVo: NotificationVo) {
            // Sub types not listed here leave the image view unchanged.
            when (notificationVo.subType) {
                NotificationSubType.COACHING_SCHEDULE -> imageView.setImageResource(R.drawable.ic_notification_assigned)
                NotificationSubType.ENTITY_INVITATION,
                NotificationSubType.SERIES_INVITATION,
                NotificationSubType.BULK_MODULE_INVITATION -> imageView.setImageResource(R.drawable.ic_notification_invite)

                NotificationSubType.LEARNER_APPROVE_FEEDBACK -> imageView.setImageResource(R.drawable.ic_notification_approved)
                NotificationSubType.LEARNER_DISAPPROVE_FEEDBACK -> imageView.setImageResource(R.drawable.ic_notification_disapproved)
                NotificationSubType.REVIEWER_EDIT_FEEDBACK,
                NotificationSubType.REVIEWER_SUBMIT_FEEDBACK,
                NotificationSubType.LEARNER_SUBMISSION_FEEDBACK,
                NotificationSubType.REVIEW_ASSIGNMENT -> imageView.setImageResource(R.drawable.ic_notification_review_received)

                NotificationSubType.BROADCAST_ANNOUNCEMENT -> imageView.setImageResource(R.drawable.ic_notification_announcement)
                NotificationSubType.ENTITY_REMINDER,
                NotificationSubType.EXPIRY_REMINDER,
                NotificationSubType.CLUBBED_REMINDER,
                NotificationSubType.SESSION_REMINDER,
                NotificationSubType.REVIEW_REMINDER,
                NotificationSubType.NO_SESSION_ENROLLED_REMINDER -> imageView.setImageResource(R.drawable.ic_notification_pending)

                NotificationSubType.ENTITY_UPDATE,
                NotificationSubType.SESSION_ENROLMENT_UPDATE,
                NotificationSubType.SESSION_ATTENDANCE_UPDATE,
                NotificationSubType.SESSION_DETAIL_UPDATE -> imageView.setImageResource(R.drawable.ic_notification_changed)

                else -> {}
            }
        }

        @JvmStatic
        fun bindText(textView: TextView, notificationVo: NotificationVo) {
            var alert = notificationVo.alert
            // createdAt is in seconds and is scaled to milliseconds to match the current time; a
            // createdAt in the future gives a negative age, which lands in "Just Now".
            val nowTime = CalendarHelper.currentTimeMillis() - notificationVo.createdAt * 1000
            val seconds = nowTime / 1000
            val time: String

            if (seconds <= 60) {
                time = "Just Now"

            } else {
                val min = seconds / 60
                // For example, 61 s gives "1m" and 3600 s still gives "60m", because the division
                // truncates and the comparison is inclusive.
                if (min <= 60) time = "${min}m"

                else {
                    val hours = seconds / (60 * 60)
                    // For example, 3660 s gives 61 minutes and goes past the minute branch, then
                    // becomes 1 hour, "1h".
                    if (hours <= 24) time = "${hours}h"

                    else {
                        val days = hours / 24
                        if (days <= 30) time = "${days}d"
                        else {
                            //TODO
                            // find simplest way to get exact months and years
                            val months = days / 31
                            // Months are approximated as 31 days and share the "m" suffix with
                            // minutes; 31 days gives "1m", 400 days gives "12m" and 403 days gives
                            // "1y".
                            if (months <= 12) time = "${months}m"
                            else {
                                val years = months / 12
                                time = "${years}y"
                            }
                        }
                    }
                }
            }
            // The period is added before the text is built, so alert.length below points at the
            // space in front of the time.
            alert = if (alert.last() != '.') "$alert." else alert
            val text = "$alert $time"
            val str = SpannableString(text)
            val timeColor = if (notificationVo.notificationState == NotificationState.UNREAD) {
                ContextCompat.getColor(textView.context, R.color.notification_unread)
            } else ContextCompat.getColor(textView.context, R.color.notification_read)

            // Only the time part, including its leading space, is colored; for alert "Hi" the text
            // "Hi. 5m" is colored from index 3 to 6.
            str.setSpan(ForegroundColorSpan(timeColor), alert.length, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            textView.text = str
        }
    }
}
