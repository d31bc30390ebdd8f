/*
 * Turns alarm broadcasts into calls on AssessmentManagerClient, choosing the call from the action
 * extra. Dependencies are injected first, then the action string is read. Both pre-timeout actions
 * pass the entity id to sendAction. The timeout action passes the entity id, timeout value and
 * series id to sendTimeOut. Injection must happen inside onReceive before assessmentManager is
 * used, because the field is lateinit and starts unset. Unknown actions are only logged, and the
 * elvis at the end logs an error when the outer call yields null.
 */
package com.caltavik.android.modules.entity.details.assessment.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.util.CalendarHelper
import app.util.LogUtils
import app.util.runIfBothNonNull
import com.caltavik.android.modules.entity.details.assessment.service.AssessmentManagerClient
import dagger.android.AndroidInjection
import javax.inject.Inject
import timber.log.Timber

class AssessmentAlarmReceiver : BroadcastReceiver() {

    @Inject
    lateinit var assessmentManager: AssessmentManagerClient

    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.logWithStack(TAG, "alarm receiver called")
        runIfBothNonNull<Context, Intent, Unit>(context, intent) { safeContext: Context, safeIntent: Intent ->
            AndroidInjection.inject(this, safeContext)
            val action = safeIntent.getStringExtra("com.caltavik:ARGS:ACTION")
            LogUtils.logWithStack(TAG, "Action : $action")
            when (action) {
                "com.caltavik:ARGS:PRE_ASSESSMENT_TIME_OUT", "com.caltavik:ARGS:PRE_ASSESSMENT_TIME_OUT_2MIN" -> {
                    // If entityId is missing, this branch does nothing and logs nothing.
                    val entityId = safeIntent.getStringExtra("entityId")
                    entityId?.let {
                        LogUtils.logWithStack(
                            TAG,
                            "Action : $action timeout : Entity ID : $entityId"
                        )
                        assessmentManager.sendAction(entityId, action)
                    }
                }
                "com.caltavik:ARGS:ASSESSMENT_TIME_OUT" -> {
                    // The default -1L is used when the extra is absent. Because the Long here is
                    // never null, the null check below cannot filter that default out.
                    val timeout =
                        safeIntent.getLongExtra("com.caltavik:ARGS:ASSESSMENT_TIME_OUT_VALUE", -1L)
                    // The !! throws NullPointerException if the intent lacks entityId or seriesId,
                    // before anything is sent.
                    val entityId = safeIntent.getStringExtra("entityId")!!
                    val seriesId = safeIntent.getStringExtra("seriesId")!!
                    LogUtils.logWithStack(TAG, "alarm receiver command timeout : $timeout")
                    runIfBothNonNull(
                        entityId,
                        timeout
                    ) { safeEntityId: String, safeTimeout: Long ->
                        LogUtils.logWithStack(
                            TAG,
                            "AssessmentAlarmReceiver called for entity Id : $entityId at ${CalendarHelper.currentTimeMillis()} timeout is $timeout"
                        )
                        assessmentManager.sendTimeOut(
                            safeEntityId,
                            safeTimeout,
                            seriesId
                        )
                    }
                }
                else -> {
                    Timber.i("Un handled action in AssessmentAlarmReceiver")
                }
            }
        } ?: Timber.e("AssessmentAlarmReceiver failed to process request")
    }

    companion object {
        private const val TAG = "Assessment"
    }
}
