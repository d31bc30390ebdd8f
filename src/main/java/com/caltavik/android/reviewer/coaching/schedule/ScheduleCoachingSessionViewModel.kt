/*
 * Drives a screen for scheduling or rescheduling one coaching session. On creation it loads the
 * session's scheduling info from the model, using the saved-state arguments, and keeps it in a
 * state flow; loadSession then fills the selected date, the start and end time holders and the Rx
 * subjects from the stored times. The view feeds the user's picks back through setDate,
 * setStartTime, setEndTime and setAllDayEnabled, and observeScheduleValid and observeRangeValid
 * combine the subjects into Boolean streams. scheduleSession builds a request from the info and
 * the picks, then either reschedules or creates the session on an IO context. On success it tracks
 * the change and navigates back; on failure it reports the error and shows a toast.
 */
package com.caltavik.android.reviewer.coaching.schedule

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.CoachingEvents
import app.error.state.UnexpectedErrorNoDataIcon
import app.navigation3.TimeVo
import scheduling.isAllDay
import app.navigation5.AppNavEvent
import app.session.AppSessionStore
import app.util.CalendarHelper
import app.util.DateTimeUtils.formatDateMedium
import app.util.DateTimeUtils.formatTime12h
import app.util.getMillisSinceStartOfDay
import app.util.runIfAllNonNull
import app.util.toCalendar
import app.util2.ResourceProvider
import app.util2.ordinalSuffix
import utils.toDate
import utils.toMillis
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.exceptions.toGenericError
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enums.CoachingFrequencyUnitType
import com.caltavik.felix.beans.enums.CoachingSessionType
import com.caltavik.felix.coaching.dashboard.beans.SessionSchedulingInfo
import com.caltavik.felix.coaching.dashboard.beans.isSessionAlreadyScheduled
import com.caltavik.felix.coaching.dashboard.model.ScheduleCoachingSessionModel
import com.caltavik.felix.coaching.requests.SessionRequestObject
import error.reporting.reportFelixError
import app.tracking.error.ErrorSource
import app.tracking.error.ErrorVisibility
import navigation.events.getIntOrNull
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import io.reactivex.Observable
import ui.state2.UiState
import viewmodel2.AssistedFactory
import java.util.Calendar

class ScheduleCoachingSessionViewModel(
    private val handle: SavedStateHandle,
    val context: Context,
    private val userContext: AppSessionStore,
    private val resourceHelper: ResourceProvider
) : BaseNavigatorViewModel() {


    /**
     * Loads the scheduling info and sends the schedule and create requests; every network call in
     * this view model goes through it.
     */
    private val scheduleModel = ScheduleCoachingSessionModel()
    /**
     * Feeds the all-day flag into both validity streams. A PublishSubject holds no value, so
     * combineLatest waits until each combined subject has emitted once; loadSession emits on all
     * of them before anything else.
     */
    private val allDaySubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    /**
     * Keeps the latest all-day flag for synchronous reads. buildDateRange and setDate read it with
     * !!, so loadSession or setAllDayEnabled must have accepted a value before either runs.
     */
    private val allDayEnabledRelay = com.jakewharton.rxrelay2.BehaviorRelay.create<Boolean>()
    /**
     * The chosen day; buildDateRange takes only its day, month and year from it.
     */
    var selectedDate: Calendar? = null
        private set
    val dateSetSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    private var defaultStartTime: Calendar? = null
    val startTimeHolder = TimeVo(null, false)
    /**
     * Signals that the start-time holder's time or enabled state may have changed; the value sent
     * is always true.
     */
    val dateSelectedSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    private var agenda: String? = null
    private var defaultEndTime: Calendar? = null
    val endTimeHolder = TimeVo(null, false)
    /**
     * Same signal as dateSelectedSubject, for the end-time holder.
     */
    val timeSelectedSubject = io.reactivex.subjects.PublishSubject.create<Boolean>()
    /**
     * Start time as milliseconds since the start of its day, or 0 when none is set; the validators
     * add it to the date stream's value.
     */
    private val startTimeSubject = io.reactivex.subjects.PublishSubject.create<Long>()
    private val endTimeSubject = io.reactivex.subjects.PublishSubject.create<Long>()
    /**
     * The chosen day as epoch millis, or 0 when none is set. loadSession sends midnight of the
     * stored day, but setDate sends the picked calendar's millis unchanged.
     */
    private val dateMillisSubject = io.reactivex.subjects.PublishSubject.create<Long>()
    private val sessionInfoState = MutableStateFlow<SessionSchedulingInfo?>(null)


    /**
     * Copies the day, month and year from dateSource and the hour, minute and second from
     * timeSource into cal, leaving the millisecond field untouched. For example, a date of 5 March
     * and a time of 14:30:00 give cal 5 March 14:30:00.
     */
    private fun applyDateAndTime(
        cal: Calendar,
        timeSource: Calendar,
        dateSource: Calendar
    ) {
        cal.set(Calendar.DATE, dateSource.get(Calendar.DATE))
        cal.set(Calendar.MONTH, dateSource.get(Calendar.MONTH))
        cal.set(Calendar.YEAR, dateSource.get(Calendar.YEAR))
        cal.set(Calendar.HOUR_OF_DAY, timeSource.get(Calendar.HOUR_OF_DAY))
        cal.set(Calendar.MINUTE, timeSource.get(Calendar.MINUTE))
        cal.set(Calendar.SECOND, timeSource.get(Calendar.SECOND))
    }

    /**
     * Returns the session's start and end as epoch millis. In all-day mode the range runs from
     * 00:00:00 to 23:59:59 on the selected date; otherwise each holder's time is placed on that
     * date, so 10 June with 09:00 and 10:00 gives 10 June 09:00:00 to 10:00:00.
     */
    private fun buildDateRange(): Pair<Long, Long> {
        val startCal = CalendarHelper.getCurrentCalendar()
        val endCal = CalendarHelper.getCurrentCalendar()

        // An all-day session spans the whole selected day
        val selected = selectedDate
        // The all-day branch is taken only once a date is chosen; with no date, the method falls
        // through to the time path.
        if (selected != null && allDayEnabledRelay.getValue()!!) {
            startCal.set(Calendar.DATE, selected.get(Calendar.DATE))
            endCal.set(Calendar.DATE, selected.get(Calendar.DATE))
            endCal.set(Calendar.MONTH, selected.get(Calendar.MONTH))
            endCal.set(Calendar.YEAR, selected.get(Calendar.YEAR))
            startCal.set(Calendar.DATE, selected.get(Calendar.DATE))
            startCal.set(Calendar.MONTH, selected.get(Calendar.MONTH))
            startCal.set(Calendar.YEAR, selected.get(Calendar.YEAR))
            startCal.set(Calendar.HOUR_OF_DAY, 0)
            startCal.set(Calendar.MINUTE, 0)
            startCal.set(Calendar.SECOND, 0)
            endCal.set(Calendar.HOUR_OF_DAY, 23)
            endCal.set(Calendar.MINUTE, 59)
            endCal.set(Calendar.SECOND, 59)
            return Pair(startCal.timeInMillis, endCal.timeInMillis)
        }

        // When this yields no pair, error() throws IllegalStateException, which reaches the caller
        // of buildRequestObject or logScheduleChange.
        val timePair = runIfAllNonNull(
            startTimeHolder.time,
            endTimeHolder.time,
            selectedDate
        ) { start, end, date ->
            applyDateAndTime(startCal, start, date)
            applyDateAndTime(endCal, end, date)
            Pair(startCal.time.time, endCal.time.time)
        }
        return timePair ?: error("Date not set properly")
    }

    /**
     * Reads the optional "sessionId" navigation argument as an Int, giving null when it is absent.
     */
    private fun getSessionIdFromHandle() = handle.getIntOrNull("sessionId")

    /**
     * Calls buildDateRange twice, once for each bound, and so throws when the date or times are
     * not set. A missing entityVersion is sent as 0 and a missing currentSession as -1.
     */
    private fun buildRequestObject(
        sessionSchedulingInfo: SessionSchedulingInfo,
        agenda: String
    ) = SessionRequestObject(
        sessionSchedulingInfo.entityVersion ?: 0,
        sessionSchedulingInfo.entityId,
        sessionSchedulingInfo.learnerId,
        sessionSchedulingInfo.reviewerId,
        buildDateRange().first,
        buildDateRange().second,
        sessionSchedulingInfo.currentSession ?: -1,
        agenda
    )

    /**
     * Runs on the IO context with the schedule exception handler. On success it hides loading,
     * tracks the change as a reschedule and goes back; on failure it reports an internal error and
     * shows the generic toast.
     */
    private fun rescheduleSession(
        sessionSchedulingInfo: SessionSchedulingInfo,
        requestObject: SessionRequestObject
    ) {
        viewModelScope.launch(coroutineContext) {
            val result = scheduleModel.scheduleSession(requestObject)
            val error = result.errorOrNull()
            if (error == null) {
                hideLoading()
                logScheduleChange(
                    sessionSchedulingInfo,
                    true,
                    requestObject.agenda
                ).also { emitDismiss() }
            } else {
                error.reportFelixError(
                    trackingPageName,
                    ErrorVisibility.INTERNAL,
                    ErrorSource.WORKFLOW,
                    "Reschedule Session"
                )
                hideLoading()
                showApiToast()
            }
        }
    }

    /**
     * Toasts must be shown from the main thread, so the toast is launched on Dispatchers.Main; the
     * callers run on IO.
     */
    private fun showApiToast() {
        viewModelScope.launch(Dispatchers.Main) {
            Toast.makeText(
                context,
                R.string.error_unexpected_title,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun emitDismiss() {
        navigationEvents.accept(
            AppNavEvent.GoBack()
        )
    }

    /**
     * Null until the initial load succeeds; loadSession and scheduleSession do nothing without it.
     */
    val sessionInfo: SessionSchedulingInfo?
        get() = sessionInfoState.value

    val sessionInfoFlow: Flow<SessionSchedulingInfo?>
        get() = sessionInfoState.asStateFlow()

    /**
     * Seeds every validity subject with false or 0 first, so both combineLatest streams can emit.
     * A stored non-zero scheduledFrom with a scheduledUntil restores the date and times; any other
     * case clears the date and both times and disables the pickers.
     */
    fun loadSession() {
        val info = sessionInfo ?: return
        uiState = UiState.Idle
        allDaySubject.onNext(false)
        startTimeSubject.onNext(0L)
        endTimeSubject.onNext(0L)
        dateMillisSubject.onNext(0L)
        if (info.scheduledFrom != null &&
            info.scheduledFrom != 0L &&
            info.scheduledUntil != null
        ) {
            // The selected date keeps the stored start's time of day, and the date stream below
            // gets that same day truncated to 00:00:00.
            selectedDate = (info.scheduledFrom?.toDate()?.toCalendar())
            if (selectedDate != null) {
                dateSetSubject.onNext(true)
                selectedDate?.let { selectedCal ->
                    dateMillisSubject.onNext(
                        Calendar.getInstance().apply {
                            timeInMillis = selectedCal.timeInMillis
                            set(Calendar.HOUR_OF_DAY, 0)
                            set(Calendar.MINUTE, 0)
                            set(Calendar.SECOND, 0)
                        }.timeInMillis
                    )
                }
            }
            // All-day sessions keep both pickers disabled and leave the holders' times as they
            // are.
            if (isAllDay(info)) {
                startTimeHolder.viewEnabled = false
                dateSelectedSubject.onNext(true)
                endTimeHolder.viewEnabled = false
                timeSelectedSubject.onNext(true)
            } else {
                // Called only for its side effect on defaultStartTime; it reads selectedDate with
                // !!, and selectedDate is set just above.
                getDefaultStartTime()
                startTimeHolder.time = (info.scheduledFrom?.toDate()?.toCalendar())
                // scheduledFrom was checked non-null above, so the holder's time is present for
                // the !! here.
                startTimeSubject.onNext(getMillisSinceStartOfDay(startTimeHolder.time!!))
                startTimeHolder.viewEnabled = true
                dateSelectedSubject.onNext(true)

                getDefaultEndTime()
                endTimeHolder.time = (info.scheduledUntil?.toDate()?.toCalendar())
                endTimeSubject.onNext(getMillisSinceStartOfDay(endTimeHolder.time!!))
                endTimeHolder.viewEnabled = true
                timeSelectedSubject.onNext(true)
            }
            // The relay and the subject receive the same flag, so synchronous reads and the
            // validity streams agree.
            allDayEnabledRelay.accept(isAllDay(info))
            allDaySubject.onNext(isAllDay(info))
        } else {
            selectedDate = null
            dateMillisSubject.onNext(0L)
            dateSetSubject.onNext(false)
            startTimeHolder.time = null
            startTimeHolder.viewEnabled = false
            startTimeSubject.onNext(0L)
            dateSelectedSubject.onNext(true)
            endTimeHolder.time = null
            endTimeSubject.onNext(0L)
            endTimeHolder.viewEnabled = false
            timeSelectedSubject.onNext(true)
            allDayEnabledRelay.accept(false)
            allDaySubject.onNext(false)
        }
    }

    // Selected date at the current hour and minute
    private fun getDefaultStartTime(): Calendar {
        // Stores the result in defaultStartTime and returns a clone, so callers can change the
        // returned calendar without affecting the field. For example, a selected date of 3 July
        // read at 16:27:45 gives 3 July 16:27:00.
        defaultStartTime = CalendarHelper.createCalendarFromMillis(selectedDate!!.timeInMillis)
        val now = CalendarHelper.getCurrentCalendar()
        defaultStartTime?.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
        defaultStartTime?.set(Calendar.MINUTE, now.get(Calendar.MINUTE))
        defaultStartTime?.set(Calendar.SECOND, 0)
        // Reassigning its own millis makes the calendar recompute its fields from the values just
        // set; the instant itself is unchanged.
        defaultStartTime?.timeInMillis = defaultStartTime!!.timeInMillis
        return defaultStartTime!!.clone() as Calendar
    }

    // Selected date at the current hour and minute, plus one minute
    fun getDefaultEndTime(): Calendar {
        defaultEndTime = CalendarHelper.createCalendarFromMillis(selectedDate!!.timeInMillis)
        val now = CalendarHelper.getCurrentCalendar()
        defaultEndTime?.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY))
        defaultEndTime?.set(Calendar.MINUTE, now.get(Calendar.MINUTE))
        defaultEndTime?.set(Calendar.SECOND, 0)

        // The extra 60,000 ms is added to the epoch millis, so a 23:59 default rolls over to 00:00
        // on the next day.
        defaultEndTime?.timeInMillis = defaultEndTime!!.timeInMillis + 60 * 1000
        return defaultEndTime!!.clone() as Calendar
    }

    /**
     * Sends the new end as time-of-day millis to the range stream and signals the end holder.
     */
    fun setEndTime(selectedTime: Calendar) {
        endTimeHolder.time = selectedTime
        endTimeSubject.onNext(getMillisSinceStartOfDay(endTimeHolder.time!!))
        timeSelectedSubject.onNext(true)
    }

    /**
     * Picking a start time also enables the end picker, whatever its previous state.
     */
    fun setStartTime(selectedTime: Calendar) {
        startTimeHolder.time = selectedTime
        startTimeSubject.onNext(getMillisSinceStartOfDay(startTimeHolder.time!!))
        dateSelectedSubject.onNext(true)
        endTimeHolder.viewEnabled = true
        timeSelectedSubject.onNext(true)
    }

    /**
     * Needs the all-day relay to have a value. The start picker stays disabled in all-day mode.
     */
    fun setDate(selectedDate: Calendar) {
        this.selectedDate = selectedDate
        dateSetSubject.onNext(true)
        dateMillisSubject.onNext(this.selectedDate?.timeInMillis ?: 0)
        startTimeHolder.viewEnabled = !allDayEnabledRelay.getValue()!!
        dateSelectedSubject.onNext(true)
    }

    /**
     * The pickers are toggled only once a date is chosen, but the flag itself is always stored and
     * emitted.
     */
    fun setAllDayEnabled(enabled: Boolean) {
        if (selectedDate != null) {
            startTimeHolder.viewEnabled = !enabled
            dateSelectedSubject.onNext(true)
            endTimeHolder.viewEnabled = !enabled
            timeSelectedSubject.onNext(true)
        }
        allDayEnabledRelay.accept(enabled)
        allDaySubject.onNext(enabled)
    }

    /**
     * Falls back to a fresh default, which needs selectedDate to be set.
     */
    fun getStartTimeOrDefault(): Calendar {
        return startTimeHolder.time ?: getDefaultStartTime()
    }

    fun setAgenda(agenda: String?) {
        this.agenda = agenda
    }

    val allDayRelay: com.jakewharton.rxrelay2.BehaviorRelay<Boolean>
        get() = allDayEnabledRelay

    /**
     * Shows loading before anything else. The request is built on the calling thread, so a missing
     * date or time throws here before any coroutine starts. An already-scheduled session is
     * rescheduled; any other session is created.
     */
    fun scheduleSession(agenda: String) {
        showLoading()
        val info = sessionInfo ?: return
        val request = buildRequestObject(info, agenda)
        if (info.isSessionAlreadyScheduled())
            rescheduleSession(info, request)
        else startSession(info, request)
    }

    interface ScheduleCoachingSessionViewModelFactory :
        AssistedFactory<ScheduleCoachingSessionViewModel>

    /**
     * Each argument defaults to an empty string; reviewerId instead falls back to the session
     * store's learnerId.
     */
    val entityId: String
        get() = handle["entityId"] ?: ""
    val entityType: String
        get() = handle["entityType"] ?: ""
    val learnerId: String
        get() = handle["learnerId"] ?: ""
    val fromScreen: String
        @JvmName("fromScreenValue") get() = handle["fromScreen"] ?: ""
    val reviewerId: String
        get() = handle["reviewerId"] ?: userContext.learnerId

    /**
     * Runs in declaration order, before exceptionHandler and coroutineContext below are set, so
     * this launch uses plain viewModelScope. On success the info is stored before onDataLoaded,
     * because loadSession returns early while sessionInfo is null.
     */
    init {
        initialize()
        viewModelScope.launch {
            val result = scheduleModel.getScheduleCoachingSession(
                reviewerId,
                entityId,
                learnerId,
                getSessionIdFromHandle(),
                isReviewerFlag()
            )
            val error = result.errorOrNull()
            if (error == null) {
                sessionInfoState.value = result.orNull
                onDataLoaded()
                refreshUi()
            } else {
                error.reportFelixError(
                    trackingPageName,
                    ErrorVisibility.USER_FACING,
                    ErrorSource.PAGE_VIEW
                )
                // Shows the generic form of the error's cause, or the no-data error when there is
                // no cause.
                showError(
                    error.cause?.toGenericError() ?: UnexpectedErrorNoDataIcon
                )
            }
        }
    }

    /**
     * Gives an empty string when no session id was passed.
     */
    fun getSessionIdText() = getSessionIdFromHandle()?.toString() ?: ""

    /**
     * A missing session type counts as SINGLE. Otherwise the text comes from the frequency value
     * and unit: a value of 3 with DAY_OF_MONTH gives "3", the ordinal suffix, then the
     * of-every-month string, while 2 with ADHOC_PER_WEEK gives "2 " plus the sessions-per-week
     * string. Other units or a missing value give "".
     */
    fun getFrequencyText(): String {
        val coachingSessionsType =
            sessionInfo?.coachingSessionsType ?: CoachingSessionType.SINGLE
        if (coachingSessionsType == CoachingSessionType.SINGLE) return resourceHelper.getString(R.string.single)
        var frequencyText = ""
        sessionInfo?.coachingFrequency?.apply {
            value?.let {
                when (unitType) {
                    CoachingFrequencyUnitType.WEEK -> {
                        frequencyText = String.format(
                            resourceHelper.getString(R.string.once_every_week),
                            it
                        )
                    }

                    CoachingFrequencyUnitType.DAY_OF_MONTH -> {
                        frequencyText = "$it${ordinalSuffix(it)} ${
                            resourceHelper.getString(R.string.of_every_month)
                        }"
                    }

                    CoachingFrequencyUnitType.ADHOC_PER_MONTH -> {
                        frequencyText =
                            "$it ${resourceHelper.getString(R.string.sessions_per_month)}"
                    }

                    CoachingFrequencyUnitType.ADHOC_PER_WEEK -> {
                        frequencyText =
                            "$it ${resourceHelper.getString(R.string.sessions_per_week)}"
                    }
                    else -> {}
                }
            }
        }
        return frequencyText
    }


    val trackingPageName: String
        @JvmName("trackingPageNameValue") get() = "do_not_track_me"

    /**
     * Records the screen the user came from, taken from the fromScreen argument.
     */
    val trackingPageData: Map<String, String>
        @JvmName("trackingPageDataValue") get() = mapOf("redirected_from" to fromScreen)


    override fun onCleared() {
        super.onCleared()
        coroutineContext.cancel()
    }

    private val exceptionHandler: ScheduleExceptionHandler = ScheduleExceptionHandler()
    /**
     * The IO dispatcher plus the schedule handler; it is used by the create and reschedule
     * coroutines, so their uncaught exceptions reach errorSubject.
     */
    private val coroutineContext = Dispatchers.IO + exceptionHandler

    /**
     * Converts any uncaught throwable into a generic error and publishes it on errorSubject.
     */
    inner class ScheduleExceptionHandler : AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            throwable: Throwable
        ) {
            errorSubject.accept(throwable.toGenericError())
        }
    }


    /**
     * Defaults to false when the "isReviewer" argument is absent.
     */
    private fun isReviewerFlag(): Boolean = handle["isReviewer"] ?: false

    /**
     * Works like rescheduleSession, but tracks the change as a new session, reports the error as
     * user-facing and toasts the resolved title of the error's cause.
     */
    fun startSession(
        sessionSchedulingInfo: SessionSchedulingInfo,
        requestObject: SessionRequestObject
    ) {
        viewModelScope.launch(coroutineContext) {
            val result = scheduleModel.createSession(requestObject)
            val error = result.errorOrNull()
            if (error == null) {
                hideLoading()
                logScheduleChange(
                    sessionSchedulingInfo,
                    false,
                    requestObject.agenda,
                )
                emitDismiss()
            } else {
                error.reportFelixError(
                    trackingPageName,
                    ErrorVisibility.USER_FACING,
                    ErrorSource.WORKFLOW,
                    "Start Session "
                )
                // The toast is launched as a child coroutine on Main, so hideLoading below runs
                // without waiting for it.
                launch(Dispatchers.Main) {
                    with(context) {
                        Toast.makeText(
                            this,
                            error.cause?.toGenericError()?.resolveTitle(
                                context
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                hideLoading()
            }
        }
    }

    /**
     * Calls buildDateRange again, so it needs the same date and time state as the request. The
     * session's start is sent as a medium date and a 12-hour time.
     */
    private fun logScheduleChange(
        sessionSchedulingInfo: SessionSchedulingInfo,
        isSessionAlreadyScheduled: Boolean,
        agenda: String?
    ) {
        CoachingEvents.trackSessionScheduled(
            sessionSchedulingInfo.entityId,
            entityType,
            sessionSchedulingInfo.entityName,
            sessionSchedulingInfo.learnerId,
            isSessionAlreadyScheduled,
            sessionSchedulingInfo.displayName,
            formatDateMedium(buildDateRange().first),
            formatTime12h(buildDateRange().first),
            agenda
        )
    }

    fun dismiss() {
        navigationEvents.accept(AppNavEvent.GoBack())
    }

    /**
     * Inputs are the all-day flag, the start and end as time-of-day millis, and the date stream's
     * epoch millis. All-day mode needs only a date after now. Otherwise the start must be before
     * the end and either the date or date plus start must be after now. For example, tomorrow
     * 00:00 with start 09:00 and end 10:00 gives true; swapping the two times gives false.
     */
    private object ScheduleTimeValidator : (Boolean, Long, Long, Long) -> Boolean {
        override fun invoke(
            allDayEnabled: Boolean,
            startTime: Long,
            endTime: Long,
            newDate: Long
        ): Boolean {
            val currentTime = System.currentTimeMillis()
            return allDayEnabled && newDate > currentTime
                    || !allDayEnabled && newDate > currentTime && startTime < endTime
                    || !allDayEnabled && newDate + startTime > currentTime && startTime < endTime
        }
    }

    /**
     * Returns true when the pick lies at or before the current time. With date and start both 0,
     * every clause is false, so nothing chosen gives false. An all-day pick of yesterday 00:00
     * with start 0 gives true through nullDate and presentDate.
     */
    private object PastTimeValidator : (Boolean, Long, Long) -> Boolean {
        override fun invoke(
            allDayEnabled: Boolean,
            startTime: Long,
            newDate: Long
        ): Boolean {
            val currentTime = System.currentTimeMillis()
            val pastDate = (newDate > 0L && startTime > 0L
                    || newDate < 0L
                    || startTime != 0L)
                    && newDate + startTime < currentTime
            val nullDate = newDate > 0L && (allDayEnabled || startTime > 0L)
            val presentDate = allDayEnabled && newDate <= currentTime
                    || !allDayEnabled && newDate + startTime <= currentTime

            return pastDate || nullDate && presentDate
        }
    }

    /**
     * Emits only after each of the three subjects has emitted once, then on every later change.
     */
    fun observeScheduleValid(): Observable<Boolean> {
        return Observable.combineLatest(
            allDaySubject,
            startTimeSubject,
            dateMillisSubject
        ) { allDay, startTime, newDate ->
            PastTimeValidator(allDay, startTime, newDate)
        }
    }

    /**
     * Combines four subjects, so it waits for the end-time subject as well.
     */
    fun observeRangeValid(): Observable<Boolean> {
        return Observable.combineLatest(
            allDaySubject,
            startTimeSubject,
            endTimeSubject,
            dateMillisSubject
        ) { allDay, startTime, endTime, newDate ->
            ScheduleTimeValidator(allDay, startTime, endTime, newDate)
        }
    }

    override fun getFromScreen(): String = fromScreen

    override fun getTrackingPageName(): String = trackingPageName

    override fun getTrackingPageData(): Map<String, String> = trackingPageData

    /** What the screen shows: loading until the session's schedule is read, then its data (Idle). */
    private var uiState: UiState
        get() = viewStateLiveData.value ?: UiState.Loading("")
        set(value) = postViewState(value)

    /** The screen starts loading. */
    private fun initialize() = showLoadingViewState()

    /** The stored schedule fills the date and time pickers and the screen shows its data. */
    private fun onDataLoaded() = loadSession()

    /** The date and time views read their holders again. */
    private fun refreshUi() {
        // Only dateSetSubject carries real state; the other two always send true as a prompt to
        // reread the holders.
        dateSetSubject.onNext(selectedDate != null)
        dateSelectedSubject.onNext(true)
        timeSelectedSubject.onNext(true)
    }
}
