package util

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.util.PendingIntentFlags

/**
 * Broadcasts this intent at triggerAtMillis (wall-clock time). requestCode keys the alarm, so a
 * later call with the same code replaces it. The alarm is exact where the app may set exact
 * alarms, else the system may deliver it a little late.
 */
fun Intent.scheduleAlarm(context: Context, triggerAtMillis: Long, requestCode: Int) {
    val pendingIntent = PendingIntent.getBroadcast(
        context, requestCode, this, PendingIntentFlags.getPendingIntentFlags() or PendingIntent.FLAG_UPDATE_CURRENT
    )
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    } else {
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent)
    }
}

/**
 * Cancels the alarm scheduleAlarm set for an equal intent and the same requestCode, if any.
 */
fun cancelAlarm(intent: Intent, context: Context, requestCode: Int) {
    val pendingIntent = PendingIntent.getBroadcast(
        context, requestCode, intent, PendingIntentFlags.getPendingIntentFlags() or PendingIntent.FLAG_NO_CREATE
    ) ?: return
    (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(pendingIntent)
    pendingIntent.cancel()
}
