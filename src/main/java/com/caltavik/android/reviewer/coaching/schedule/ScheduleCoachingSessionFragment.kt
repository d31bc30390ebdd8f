/*
 * Wires the form's clicks to the view model, which holds the chosen date, the start and end time
 * holders and the all-day flag. View-model subjects call showDate and showTimes to redraw, and two
 * validity streams are joined in showValidity to drive the notes and the schedule button. All
 * subscriptions go into the view's disposables. Once the first non-null session info arrives, the
 * details are shown, loadSession runs and the pickers are redrawn.
 */
package com.caltavik.android.reviewer.coaching.schedule

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui.DateTimePicker
import app.ui2.BaseBindingFragment
import app.util.DateTimeUtils
import com.caltavik.android.modules.hof.summary.DeeplinkNavigator
import com.caltavik.coaching.session.schedule.R
import com.caltavik.felix.coaching.dashboard.beans.SessionSchedulingInfo
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import schedulebinding.CoachingScheduleNewReviewSessionFragmentBinding
import timepicker.TimeSelector
import utils.toMillis
import viewmodel2.FragmentViewModelFactory
import java.util.Calendar

/**
 * Schedules a coaching session (or moves its schedule): the session's learner (or reviewer), module, frequency and last review,
 * then the date, all day or a start and an end time, and the agenda. The schedule button is enabled once the
 * chosen start lies ahead and before the end; a start in the past or after the end shows its note instead.
 * Scheduling closes the screen.
 */
class ScheduleCoachingSessionFragment(
    private val viewModelFactory: ScheduleCoachingSessionViewModel.ScheduleCoachingSessionViewModelFactory,
    private val navigator: DeeplinkNavigator
) : BaseBindingFragment<CoachingScheduleNewReviewSessionFragmentBinding, ScheduleCoachingSessionViewModel>(
    R.layout.coaching_schedule_new_review_session_fragment
) {

    /**
     * The view model is built from the factory with this fragment's arguments, or with an empty
     * bundle when there are none.
     */
    override val viewModel: ScheduleCoachingSessionViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Navigation events are bound here and released in onStop, so they only reach the navigator
     * between the two calls.
     */
    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            closeImageButton.setOnClickListener { viewModel.dismiss() }
            newSessionScheduleNextSessionDateSelect.setOnClickListener { pickDate() }
            newSessionScheduleStartTimeSelect.setOnClickListener { pickTime(start = true) }
            newSessionScheduleEndTimeSelect.setOnClickListener { pickTime(start = false) }
            // The switch reports only changes to the view model; allDayRelay below pushes the view
            // model's value back into it.
            newSessionScheduleAllDaySelect.setOnCheckedChangeListener { _, enabled -> viewModel.setAllDayEnabled(enabled) }
            // The agenda is read from the field at the moment of the click, so the edits made up
            // to then are what get scheduled.
            tvSchedule.setOnClickListener { viewModel.scheduleSession(newSessionScheduleAgendaValue.text.toString()) }
        }
        // A set date redraws the date text only, while a selected date or time redraws both time
        // fields, their enabled state included.
        viewModel.dateSetSubject.subscribe { showDate() }.addTo(getViewDisposables())
        viewModel.dateSelectedSubject.subscribe { showTimes() }.addTo(getViewDisposables())
        viewModel.timeSelectedSubject.subscribe { showTimes() }.addTo(getViewDisposables())
        // combineLatest emits nothing until both streams have emitted once, then emits on any
        // change of either, with its latest pair.
        Observable.combineLatest(viewModel.observeScheduleValid(), viewModel.observeRangeValid()) { past, range -> past to range }
            .subscribe { (past, range) -> showValidity(past, range) }
            .addTo(getViewDisposables())
        // Writing isChecked fires the switch's listener only if the value changes, and that
        // listener then hands the same value back to setAllDayEnabled.
        viewModel.allDayRelay.subscribe { binding.newSessionScheduleAllDaySelect.isChecked = it }.addTo(getViewDisposables())
        // Once the session's schedule is read: its details, then the pickers as it stands (the validators listen now).
        viewLifecycleOwner.lifecycleScope.launch {
            // first suspends until the session info is non-null and takes only that value, so
            // later emissions do not redraw the details.
            showSession(viewModel.sessionInfoFlow.filterNotNull().first())
            viewModel.loadSession()
            showDate()
            showTimes()
        }
    }

    private fun showSession(info: SessionSchedulingInfo) = with(binding) {
        // A reviewer schedules with a learner, a learner with their reviewer: the name shown is the other's.
        newSessionScheduleLearnerName.setText(if (info.isReviewer) R.string.learner_name else R.string.reviewer_name)
        newSessionScheduleLearnerNameValue.text = info.displayName
        newSessionScheduleCoachingSessionName.text = info.entityName
        newSessionScheduleFrequencyOfSessionValue.text = viewModel.getFrequencyText()
        // A session with no reviewedOn shows the no-past-sessions text instead of a date.
        newSessionScheduleLastReviewDateValue.text = info.reviewedOn?.let { DateTimeUtils.formatDateMedium(it.toMillis()) }
            ?: getString(R.string.no_past_sessions)
        // A null agenda leaves the field empty, and the field's text is what scheduleSession
        // receives.
        newSessionScheduleAgendaValue.setText(info.agenda.orEmpty())
    }

    private fun showDate() {
        // With no date chosen the field shows empty text.
        binding.newSessionScheduleNextSessionDateSelect.text =
            viewModel.selectedDate?.let { DateTimeUtils.formatDateMedium(it.timeInMillis) }.orEmpty()
    }

    private fun showTimes() = with(binding) {
        // Each time field's enabled state follows its holder's viewEnabled, and a holder with no
        // time shows empty text.
        newSessionScheduleStartTimeSelect.isEnabled = viewModel.startTimeHolder.viewEnabled
        newSessionScheduleStartTimeSelect.text =
            viewModel.startTimeHolder.time?.let { DateTimeUtils.formatTime12h(it.timeInMillis) }.orEmpty()
        newSessionScheduleEndTimeSelect.isEnabled = viewModel.endTimeHolder.viewEnabled
        newSessionScheduleEndTimeSelect.text =
            viewModel.endTimeHolder.time?.let { DateTimeUtils.formatTime12h(it.timeInMillis) }.orEmpty()
    }

    /** [past]: the chosen start is not ahead; [range]: the schedule is valid (ahead, and the start before the end). */
    private fun showValidity(past: Boolean, range: Boolean) = with(binding) {
        // bothTimes is true only when the start and the end holders both have a time.
        val bothTimes = viewModel.startTimeHolder.time != null && viewModel.endTimeHolder.time != null
        startTimeValidationInfoTv.isVisible = past
        // The range note needs the past note off, the range invalid, both times set and all-day
        // off. For example, a future date with start 15:00 and end 14:00 gives past false and
        // range false, so the note shows.
        startEndTimeValidationInfoTv.isVisible = !past && !range && bothTimes && !newSessionScheduleAllDaySelect.isChecked
        // The button is enabled only when the range is valid and the start is not past, so in the
        // 15:00–14:00 example it stays disabled.
        tvSchedule.isEnabled = range && !past
    }

    private fun pickDate() {
        // take(1) keeps the first selection and then completes, so each tap handles one date.
        DateTimePicker(requireContext(), false).observeSelection().take(1)
            .subscribe { viewModel.setDate(it) }
            .addTo(getViewDisposables())
    }

    private fun pickTime(start: Boolean) {
        // Until a date is chosen, both time fields ignore taps.
        if (viewModel.selectedDate == null) return
        // The start picker opens at getStartTimeOrDefault, the end picker at the current end time
        // or, when there is none, getDefaultEndTime.
        val initial: Calendar = if (start) viewModel.getStartTimeOrDefault()
            else viewModel.endTimeHolder.time ?: viewModel.getDefaultEndTime()
        // The subscription is wrapped in an action disposable and added to the view's disposables,
        // so it is disposed with the rest of them.
        TimeSelector(requireContext(), 0, initial.get(Calendar.HOUR_OF_DAY), initial.get(Calendar.MINUTE)).show().take(1)
            .subscribe { time -> if (start) viewModel.setStartTime(time) else viewModel.setEndTime(time) }
            .let { getViewDisposables().add(Disposables.fromAction(it::dispose)) }
    }
}
