/*
 * TimePickerDialog that checks each time the user scrolls to against lower and upper bounds. Times
 * outside the bounds trigger a toast, and the picker is reset to the last accepted time.
 */
package timepicker

import android.app.TimePickerDialog
import android.content.Context
import android.widget.TimePicker
import android.widget.Toast
import com.caltavik.widgets.R

internal class BoundedTimePickerDialog(context: Context, themeResId : Int,
                             callBack: TimePickerDialog.OnTimeSetListener,
                             hourOfDay: Int,
                             minute: Int,
                             is24HourView: Boolean) : TimePickerDialog(context, themeResId, callBack, hourOfDay, minute, is24HourView) {
    /**
     * Defaults of -1 and 100 lie outside every real hour and minute, so with them every time
     * passes both checks.
     */
    private var minHour = -1
    private var minMinute = -1
    private var maxHour = 100
    private var maxMinute = 100
    /**
     * Last accepted time, restored when a change is rejected. It starts at 0:00.
     */
    private var selectedHour : Int = 0
    private var selectedMinute : Int = 0


    override fun onTimeChanged(view: TimePicker, hourOfDay: Int, minute: Int) {
        super.onTimeChanged(view, hourOfDay, minute)

        // A time is too early if its hour is before minHour, or it is the same hour with an
        // earlier minute. With a minimum of 9:30, 9:15 is rejected and 10:00 is accepted.
        val validTime = !(hourOfDay < minHour || hourOfDay == minHour && minute < minMinute)

        // The upper check only rejects a time whose hour equals maxHour and whose minute is past
        // maxMinute.
        if (validTime && !(hourOfDay == maxHour && minute > maxMinute)) {
            selectedHour = hourOfDay
            selectedMinute = minute
        } else {
            Toast.makeText(context,
                context.getString(R.string.invalid_time_selected),
                Toast.LENGTH_SHORT).show()
            updateTime(selectedHour, selectedMinute)
        }
    }
}
