/*
 * Bottom-sheet form with an hour picker (0–23) and a minute picker (0–59). When the form's second
 * button is clicked, it takes the calendar from CalendarHelper.getCurrentCalendar, sets it to the
 * picked hour and minute with seconds at 0, and emits it on timeSubject. Callers get the subject
 * from getTimeSubject and subscribe to receive confirmed times.
 */
package timepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.coaching.review4.BaseFormBottomFragment
import app.databinding2.TimePickerBinding
import app.util.CalendarHelper
import com.caltavik.core.ui.R
import io.reactivex.subjects.PublishSubject
import java.util.Calendar

class TimePickerFragment(private val initialHour : Int? = null, private val initialMinute: Int? = null, @StringRes private val titleRes:  Int = R.string.enter_session_time): BaseFormBottomFragment() {
    /**
     * This is a PublishSubject, so a subscriber only receives times confirmed after it subscribes.
     */
    private val timeSubject = PublishSubject.create<Calendar>()

    fun getTimeSubject(): PublishSubject<Calendar> {
        return timeSubject
    }

    private var pickerBinding: TimePickerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding's root is set as content before super.onCreateView is called, and the view
        // that super returns is what this method returns.
        pickerBinding = TimePickerBinding.inflate(inflater, container, false).apply {
            setContentView(this.root)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments are replaced with the title and done-button labels before super.onViewCreated
        // runs. Any arguments set earlier are lost.
        arguments = bundleOf(
            "titleString" to titleRes,
            "rightButtonString" to R.string.done
        )
        super.onViewCreated(view, savedInstanceState)

        pickerBinding?.run {
            hourPicker.minValue = 0
            hourPicker.maxValue = 23
            // A null initial hour or minute starts the picker at 0.
            hourPicker.value = initialHour ?: 0
            minutePicker.minValue = 0
            minutePicker.maxValue = 59
            minutePicker.value = initialMinute ?: 0
            subscribeConfirmButton(this)
        }
    }

    private fun subscribeConfirmButton(binding: TimePickerBinding){
        // Picker values are read at click time. Hour 14 and minute 5 give 14:05:00 on the current
        // calendar's date. Milliseconds are not reset. Because the subject itself subscribes, a
        // completion or error from buttonEvents also reaches timeSubject.
        buttonEvents.filter { it == BaseFormBottomFragment.ButtonEvent.SECOND_BUTTON_CLICKED }.map {
            CalendarHelper.getCurrentCalendar().apply {
                set(Calendar.HOUR_OF_DAY, binding.hourPicker.value)
                set(Calendar.MINUTE, binding.minutePicker.value)
                set(Calendar.SECOND, 0)
            }
        }.subscribe(timeSubject)
    }

}
