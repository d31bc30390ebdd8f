/*
 * Shows a start and end date picker for one date filter, prefilled from the date value of the
 * matching already-selected filter, and publishes the result to observers. setupView seeds the
 * pickers and keeps each chosen time in the view's tag as a Long, which validateDateRange and
 * buildDateRange read back. onApplyClick validates the range, rewrites the filter's values and
 * emits either an update or a clear event, then a refresh event. Clear only resets the view, and
 * nothing is emitted until apply.
 */
package filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import app.databinding2.DateFilterContentBinding
import app.error.state.throttleFirst
import app.util.CalendarHelper
import app.util.DateTimeUtils
import app.util.clicksAsFlow
import app.util.setVisibleOrGone
import app.util.toArrayList
import com.jakewharton.rxrelay2.PublishRelay
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.core.ui.R as CoreUiR
import com.caltavik.widgets.R
import fragment.argumentProperty
import fragment.launchOnLifecycleState
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Calendar
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import ui.fragments.TrackedFragment
import wz.AuthenticationHelper

class DateRangeFilterFragment : TrackedFragment(), FilterItemObserver {
    private val currentFilter by argumentProperty<Filter>("com.caltavik:ARGS:FilterBottomSheetFragment:FILTER")
    private var selectedFilterList by argumentProperty<List<Filter>>("com.caltavik:ARGS:FilterBottomSheetFragment:SELECTED_FILTER")

    /**
     * PublishRelay delivers only events accepted after a consumer subscribes through observe, so
     * events emitted before subscription are lost.
     */
    private val filterActionEventSubject = PublishRelay.create<FilterActionEvent>()

    /**
     * Mirrors the start date tag so the end picker can be limited by the current start; setupView
     * sets it, each start pick updates it, and clear resets it to 0.
     */
    private var startDateMillis = 0L

    /**
     * Assigned in onCreateView, which runs before onViewCreated touches it through setupView and
     * bindClickListeners.
     */
    lateinit var binding: DateFilterContentBinding

    override fun observe(filterEventConsumer: Consumer<FilterActionEvent>): Disposable {
        return filterActionEventSubject.subscribe(filterEventConsumer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding =
            DataBindingUtil.inflate(inflater, R.layout.filter_date_range_fragment, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.actionClearAll.setOnClickListener {
            onClearClick(it)
        }
        binding.actionDone.setOnClickListener {
            onApplyClick(it)
        }
    }

    private fun onApplyClick(view: View) {
        // Passing true forces the end date check, so apply fails unless both dates are set and
        // start is not after end.
        val isInputValid = validateDateRange(true)
        if (!isInputValid) return
        val dateRangeString: String = buildDateRange()?.toString() ?: ""

        // Sets fields directly on each existing value object and returns it. Date values take the
        // range string; when the string is non-empty, date values become selected and every other
        // value is deselected.
        val updatedFilterValues = currentFilter.values
            .map {
                if (it.isDate) {
                    it.value = dateRangeString

                    if (dateRangeString.isNotEmpty()) {
                        it.isSelected = true
                    }
                } else {
                    if (dateRangeString.isNotEmpty()) {
                        it.isSelected = false
                    }
                }
                it
            }.toArrayList()

        // selectedValues is rebuilt from the isSelected flags just set, so it stays consistent
        // with values.
        val updatedFilter = currentFilter.copy(
            values = updatedFilterValues,
            selectedValues = updatedFilterValues.filter { it.isSelected }.toSet()
        )

        if (dateRangeString.isEmpty()) {
            filterActionEventSubject.accept(FilterActionEvent.ClearFilterAction(updatedFilter))
        } else {
            filterActionEventSubject.accept(FilterActionEvent.UpdateFilterAction(updatedFilter))
        }

        // Sent after either the clear or the update event, on every apply that passes validation.
        filterActionEventSubject.accept(FilterActionEvent.RefreshFilterAction())
    }

    private fun onClearClick(view: View) {
        // Resets only the view state and the start field; the filter itself is unchanged until
        // apply is pressed.
        binding.dateSelectorItem.apply {
            startDate.tag = null
            endDate.tag = null
            startDate.text = getString(CoreUiR.string.select)
            endDate.text = getString(CoreUiR.string.select)
            startDateMillis = 0L

            setVisibleOrGone(startDateErrorGroup, false)
            setVisibleOrGone(endDateErrorGroup, false)
        }
    }

    private fun setupView() {
        binding.dateSelectorItem.apply {
            // With no parsable stored range, the start falls back to the current time and the end
            // stays unset with its existing text.
            val dateRange = DateRange.parse(findSelectedValueName())
            val startDateMillis =
                dateRange?.startMillis ?: CalendarHelper.getCurrentCalendar().timeInMillis
            val startDateCalendar = CalendarHelper.createCalendarFromMillis(startDateMillis)

            startDate.text = DateTimeUtils.formatDateMedium(startDateMillis)
            startDate.tag = startDateMillis
            // The local startDateMillis shadows the field, hence the qualified name.
            this@DateRangeFilterFragment.startDateMillis = startDateMillis
            // Each picker stream is tied to the STARTED lifecycle state. throttleFirst drops
            // repeated taps within 500 ms, the isAdded check skips clicks once the fragment is
            // detached, and flatMapLatest switches to the flow built for the newest click.
            launchOnLifecycleState(Lifecycle.State.STARTED) {
                startDate
                    .clicksAsFlow()
                    .throttleFirst(500L)
                    .filter { isAdded }
                    .flatMapLatest {
                        // The picker always opens at the calendar built during setup, not at the
                        // last chosen start.
                        AuthenticationHelper(
                            requireContext(),
                            startDateCalendar,
                        ).build()
                    }
                    .collect {
                        val selectedDate = it.timeInMillis
                        startDate.text = DateTimeUtils.formatDateMedium(selectedDate)
                        startDate.tag = selectedDate
                        this@DateRangeFilterFragment.startDateMillis = selectedDate

                        // False means the end is checked only if one is already set, so choosing a
                        // start first shows no end error.
                        validateDateRange(false)
                    }
            }

            val endDateMillis = dateRange?.endMillis
            endDateMillis?.let {
                endDate.text = DateTimeUtils.formatDateMedium(endDateMillis)
                endDate.tag = endDateMillis
            }
            // Fixed at setup from the stored end, or from the start when no end exists; later
            // start picks do not move it.
            val endDateCalendar = CalendarHelper.createCalendarFromMillis(
                endDateMillis ?: this@DateRangeFilterFragment.startDateMillis,
            )
            launchOnLifecycleState(Lifecycle.State.STARTED) {
                endDate
                    .clicksAsFlow()
                    .throttleFirst(500L)
                    .filter { isAdded }
                    .flatMapLatest {
                        AuthenticationHelper(
                            requireContext(),
                            endDateCalendar,
                        ).withStartMillis(this@DateRangeFilterFragment.startDateMillis).build()
                    }
                    .collect {
                        // Moves the chosen end to 23:59 of its day, so a start chosen on the same
                        // day still compares as not later than the end.
                        it.set(Calendar.HOUR_OF_DAY, 23)
                        it.set(Calendar.MINUTE, 59)
                        val selectedDate = it.timeInMillis
                        endDate.text = DateTimeUtils.formatDateMedium(selectedDate)
                        endDate.tag = selectedDate

                        validateDateRange(isEndDateSet = true)
                    }
            }
        }
    }

    /**
     * A missing start is reported first and skips the end checks. Error groups are hidden only
     * when the whole input is valid, so a failed check can leave an earlier error showing.
     */
    private fun validateDateRange(isEndDateSet: Boolean): Boolean {
        binding.dateSelectorItem.apply {
            var isInputValid = true

            // The tags hold epoch millis as Long, or null after clear or when no end was ever set.
            val startDateMillis = startDate.tag as Long?
            val endDateMillis = endDate.tag as Long?
            if (startDateMillis == null) {
                isInputValid = false
                setVisibleOrGone(startDateErrorGroup, true)
                startDateErrorTextView.text =
                    getString(R.string.filter_start_date_unselected_error)
            } else if (isEndDateSet || endDateMillis != null) {
                if (endDateMillis == null) {
                    setVisibleOrGone(endDateErrorGroup, true)
                    endDateErrorTextView.text = getString(R.string.filter_end_date_unselected_error)
                    isInputValid = false
                } else if (startDateMillis > endDateMillis) {
                    setVisibleOrGone(endDateErrorGroup, true)
                    endDateErrorTextView.text =
                        getString(R.string.filter_start_greater_then_end_date_error)
                    isInputValid = false
                }
            }

            if (isInputValid) {
                setVisibleOrGone(startDateErrorGroup, false)
                setVisibleOrGone(endDateErrorGroup, false)
            }

            return isInputValid
        }
    }

    /**
     * Returns null unless both tags hold a time; the order of start and end is not checked here.
     */
    private fun buildDateRange(): DateRange? {
        return binding.dateSelectorItem.run {
            var dateRange: DateRange? = null

            val startDateMillis = startDate.tag as Long?
            val endDateMillis = endDate.tag as Long?
            if (startDateMillis != null && endDateMillis != null) {
                dateRange = DateRange(startDateMillis, endDateMillis)
            }

            dateRange
        }
    }

    /**
     * Matches the selected filter by name, then takes the value of its first selected date entry,
     * falling back to an empty string at each missing step.
     */
    private fun findSelectedValueName(): String {
        val selectedFilter = selectedFilterList.firstOrNull {
            it.name == currentFilter.name
        }

        var dateRangeString = ""
        selectedFilter?.run {
            val filterValue = selectedValues.firstOrNull { it.isDate }
            filterValue?.run {
                dateRangeString = this.value ?: ""
            }
        }

        return dateRangeString
    }
}
