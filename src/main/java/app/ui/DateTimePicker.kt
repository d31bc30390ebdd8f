package app.ui

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import app.util.CalendarHelper
import com.caltavik.core.ui.R
import java.util.Calendar
import java.util.GregorianCalendar
import t60.o_2
import v70.b_2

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
    private val selectionSubject: b_2<Calendar> = b_2.l1()
    private val datePickerDialog: DatePickerDialog =
        DatePickerDialog(context, themeId, this, year, month, dayOfMonth)

    /**
     * Opens on today's date in the default time zone. The month is 0-based, as Calendar gives it.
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

    fun observeSelection(): o_2<Calendar> {
        if (!allowPastDates) {
            // Set just before each show, so the lower bound is the time of showing minus one
            // second. Earlier days then cannot be picked.
            datePickerDialog.datePicker.minDate = CalendarHelper.currentTimeMillis() - 1000
        }
        datePickerDialog.show()
        return selectionSubject
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // month is 0-based. The result is midnight of the picked day in the default time zone.
        selectionSubject.d(GregorianCalendar(year, month, dayOfMonth))
    }
}
