/*
 * Schedules and cancels the alarms that a timed assessment raises on AssessmentAlarmReceiver: one
 * at the deadline, and warnings one and two minutes before it. Each alarm's request code is the
 * hashCode of a key made from a fixed prefix and the entity id. That lets cancelAlarms reach the
 * same three alarms that scheduleAlarms created without storing any state.
 */
package assessment

import android.content.Context
import android.content.Intent
import app.util.CalendarHelper
import util.cancelAlarm
import util.scheduleAlarm
import com.caltavik.android.modules.entity.details.assessment.receiver.AssessmentAlarmReceiver

object AssessmentAlarmScheduler {

    /**
     * The three keys differ only by prefix, and their hashCode becomes the alarm request code, so
     * the schedule and cancel paths must both build them here.
     */
    private fun timeUpAlarmKey(entityId: String) = "timeUpAlarm$entityId"
    private fun preTimeUpAlarmKey(entityId: String) = "preTimeUpAlarm$entityId"
    private fun preTimeUp2MinAlarmKey(entityId: String) = "preTimeUp2MinAlarm$entityId"

    private fun buildAlarmIntent(context: Context, entityId: String, action: String): Intent {
        return Intent(context, AssessmentAlarmReceiver::class.java).apply {
            putExtra("com.caltavik:ARGS:ACTION", action)
            putExtra("entityId", entityId)
        }
    }

    private fun buildTimeOutIntent(
        context: Context,
        entityId: String,
        timeOutValue: Long,
        seriesId: String
    ): Intent {
        return Intent(context, AssessmentAlarmReceiver::class.java).apply {
            putExtra("com.caltavik:ARGS:ACTION", "com.caltavik:ARGS:ASSESSMENT_TIME_OUT")
            putExtra("entityId", entityId)
            putExtra("seriesId", seriesId)
            putExtra("com.caltavik:ARGS:ASSESSMENT_TIME_OUT_VALUE", timeOutValue)
        }
    }

    /**
     * True only if now is more than 60 000 ms before timeOut, so a warning is never set for a
     * moment already past; timeOut is on the same millisecond scale as
     * CalendarHelper.currentTimeMillis().
     */
    private fun canSchedulePreTimeUpAlarm(timeOut: Long): Boolean =
        CalendarHelper.currentTimeMillis() < timeOut - 1 * 60 * 1000

    private fun canSchedulePreTimeUp2MinAlarm(timeOut: Long): Boolean =
        CalendarHelper.currentTimeMillis() < timeOut - 2 * 60 * 1000

    fun cancelAlarms(context: Context, entityID: String) {
        // A bare intent with no extras is enough here because each alarm is identified by its
        // request code.
        val intent = Intent(context, AssessmentAlarmReceiver::class.java)
        cancelAlarm(intent, context, timeUpAlarmKey(entityID).hashCode())
        cancelAlarm(intent, context, preTimeUpAlarmKey(entityID).hashCode())
        cancelAlarm(intent, context, preTimeUp2MinAlarmKey(entityID).hashCode())
    }

    fun scheduleAlarms(context: Context, entityID: String, timeOut: Long, seriesId: String) {
        val timeOutIntent = buildTimeOutIntent(context, entityID, timeOut, seriesId)
        // The deadline alarm is set unconditionally, even when timeOut has already passed.
        timeOutIntent.scheduleAlarm(
            context,
            timeOut,
            timeUpAlarmKey(entityID).hashCode()
        )

        // Example: with timeOut 90 000 ms from now, the one-minute warning is set at timeOut minus
        // 60 000 ms, while the two-minute check fails and that warning is skipped.
        if (canSchedulePreTimeUpAlarm(timeOut)) {
            val preTimeUpIntent = buildAlarmIntent(
                context,
                entityID,
                "com.caltavik:ARGS:PRE_ASSESSMENT_TIME_OUT"
            )

            preTimeUpIntent.scheduleAlarm(
                context,
                timeOut - (1 * 60 * 1000),
                preTimeUpAlarmKey(entityID).hashCode()
            )
        }

        if (canSchedulePreTimeUp2MinAlarm(timeOut)) {
            val preTimeUp2MinIntent = buildAlarmIntent(
                context,
                entityID,
                "com.caltavik:ARGS:PRE_ASSESSMENT_TIME_OUT_2MIN"
            )

            preTimeUp2MinIntent.scheduleAlarm(
                context,
                timeOut - (2 * 60 * 1000),
                preTimeUp2MinAlarmKey(entityID).hashCode()
            )
        }
    }
}
