/*
 * Opens a 12-hour BoundedTimePickerDialog and turns the time the user sets into a Calendar on an
 * Observable. show() displays the dialog and returns the stream. onTimeSet, called by the dialog
 * as its listener, emits the time.
 */
package timepicker

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker
import app.util.CalendarHelper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.Calendar

 class TimeSelector(context: Context,
                    themeResId: Int,
                    hourOfDay: Int,
                    minute: Int

) : TimePickerDialog.OnTimeSetListener {

    private val timeSubject = PublishSubject.create<Calendar>()
    /**
     * The selector passes itself as the dialog's listener. The final false selects the 12-hour
     * view.
     */
    private val timePickerDialog = BoundedTimePickerDialog(
        context,
        themeResId,
        this,
        hourOfDay,
        minute,
        false
    )

    fun show(): Observable<Calendar> {
        timePickerDialog.show()
        // Every call returns the same PublishSubject, so callers must subscribe before the user
        // confirms.
        return timeSubject
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        // Date and milliseconds come from the current calendar. Only the hour and minute are
        // replaced, and the seconds are set to 0.
        val calendar = CalendarHelper.getCurrentCalendar().apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
        }
        timeSubject.onNext(calendar)
    }
}
