/*
 * Wraps a DatePickerDialog and reports picked dates as an Rx stream. observeSelection optionally
 * blocks past days, shows the dialog and returns a subject. The dialog then calls back onDateSet,
 * which pushes each picked date into that subject.
 */
package app.ui

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import app.util.CalendarHelper
import com.caltavik.core.ui.R
import java.util.Calendar
import java.util.GregorianCalendar
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Shows a date picker dialog and emits the picked date.
 */
class DateTimePicker(
    context: Context,
    themeId: Int,
    year: Int,
    month: Int,
    dayOfMonth: Int,
    private val allowPastDates: Boolean = false
) : DatePickerDialog.OnDateSetListener {
    /**
     * A PublishSubject only delivers items sent after subscription, so subscribe as soon as
     * observeSelection returns; it is never completed.
     */
    private val selectionSubject: PublishSubject<Calendar> = PublishSubject.create()
    private val datePickerDialog: DatePickerDialog =
        DatePickerDialog(context, themeId, this, year, month, dayOfMonth)

    /**
     * Opens the dialog on today's date with the DateTimePickerDialog style.
     */
    constructor(context: Context, allowPastDates: Boolean) :
            this(
                context,
                R.style.DateTimePickerDialog,
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance()
                    .get(Calendar.DATE), allowPastDates
            )

    fun observeSelection(): Observable<Calendar> {
        if (!allowPastDates) {
            // The minimum is one second before the current time from CalendarHelper, so days
            // before today cannot be picked.
            datePickerDialog.datePicker.minDate = CalendarHelper.currentTimeMillis() - 1000
        }
        datePickerDialog.show()
        return selectionSubject
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Month is zero-based as in Calendar, and the emitted time of day is midnight.
        selectionSubject.onNext(GregorianCalendar(year, month, dayOfMonth))
    }
}
