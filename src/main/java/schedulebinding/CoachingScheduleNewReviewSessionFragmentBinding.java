/*
 * Holds typed references to the fourteen tagged views of the schedule-session layout. mapBindings
 * finds those views, and the private constructor casts each one into its field. The static
 * id-to-slot table drives that lookup. There are no variables or observable fields, so every
 * binding hook is a no-op. Callers set texts, switch state and click listeners on the public
 * fields directly.
 */
package schedulebinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.coaching.session.schedule.R;

/**
 * The data-binding class of layout/coaching_schedule_new_review_session_fragment, the schedule screen of a coaching
 * session: the session's learner (or, for the learner, reviewer), module, frequency and last review, the date, all-day and time pickers with their
 * validation notes, the agenda and the schedule button. It binds no variables; the screen sets texts and clicks.
 */
public class CoachingScheduleNewReviewSessionFragmentBinding extends ViewDataBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no include
     * sections to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns: ids go to slots 1 through
     * 14, and slot 0 is never read by this class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.closeImageButton, 1);
        sViewsWithIds.put(R.id.new_session_schedule_learner_name_value, 2);
        sViewsWithIds.put(R.id.new_session_schedule_coaching_session_name, 3);
        sViewsWithIds.put(R.id.new_session_schedule_frequency_of_session_value, 4);
        sViewsWithIds.put(R.id.new_session_schedule_last_review_date_value, 5);
        sViewsWithIds.put(R.id.new_session_schedule_next_session_date_select, 6);
        sViewsWithIds.put(R.id.new_session_schedule_all_day_select, 7);
        sViewsWithIds.put(R.id.new_session_schedule_start_time_select, 8);
        sViewsWithIds.put(R.id.startTimeValidationInfoTv, 9);
        sViewsWithIds.put(R.id.new_session_schedule_end_time_select, 10);
        sViewsWithIds.put(R.id.startEndTimeValidationInfoTv, 11);
        sViewsWithIds.put(R.id.new_session_schedule_agenda_value, 12);
        sViewsWithIds.put(R.id.tvSchedule, 13);
        sViewsWithIds.put(R.id.new_session_schedule_learner_name, 14);
    }

    @NonNull public final ImageView closeImageButton;
    @NonNull public final TextView newSessionScheduleLearnerNameValue;
    @NonNull public final TextView newSessionScheduleCoachingSessionName;
    @NonNull public final TextView newSessionScheduleFrequencyOfSessionValue;
    @NonNull public final TextView newSessionScheduleLastReviewDateValue;
    @NonNull public final TextView newSessionScheduleNextSessionDateSelect;
    @NonNull public final SwitchCompat newSessionScheduleAllDaySelect;
    @NonNull public final TextView newSessionScheduleStartTimeSelect;
    @NonNull public final TextView startTimeValidationInfoTv;
    @NonNull public final TextView newSessionScheduleEndTimeSelect;
    @NonNull public final TextView startEndTimeValidationInfoTv;
    @NonNull public final EditText newSessionScheduleAgendaValue;
    @NonNull public final Button tvSchedule;
    @NonNull public final TextView newSessionScheduleLearnerName;

    public CoachingScheduleNewReviewSessionFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 15 is one more than the largest slot, 14, so every id in sViewsWithIds has a
        // place in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private CoachingScheduleNewReviewSessionFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields. It matches onFieldChange, which reacts
        // to none.
        super(bindingComponent, root, 0);
        // Each slot is cast to its widget type. A view of another class at that id in the layout
        // would throw ClassCastException here, for example a plain View where a SwitchCompat is
        // expected at slot 7.
        closeImageButton = (ImageView) bindings[1];
        newSessionScheduleLearnerNameValue = (TextView) bindings[2];
        newSessionScheduleCoachingSessionName = (TextView) bindings[3];
        newSessionScheduleFrequencyOfSessionValue = (TextView) bindings[4];
        newSessionScheduleLastReviewDateValue = (TextView) bindings[5];
        newSessionScheduleNextSessionDateSelect = (TextView) bindings[6];
        newSessionScheduleAllDaySelect = (SwitchCompat) bindings[7];
        newSessionScheduleStartTimeSelect = (TextView) bindings[8];
        startTimeValidationInfoTv = (TextView) bindings[9];
        newSessionScheduleEndTimeSelect = (TextView) bindings[10];
        startEndTimeValidationInfoTv = (TextView) bindings[11];
        newSessionScheduleAgendaValue = (EditText) bindings[12];
        tvSchedule = (Button) bindings[13];
        newSessionScheduleLearnerName = (TextView) bindings[14];
        // The root's tag is cleared before setRootTag stores this binding on the root. A later
        // DataBindingUtil.getBinding on that view can then return this object.
        root.setTag(null);
        setRootTag(root);
    }

    /**
     * With no variables or expressions there is nothing to invalidate, so this does nothing.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // No binding ever becomes pending, since nothing is bound.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false for every id tells callers the layout declares no such variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty because there are no expressions to evaluate.
     */
    @Override
    protected void executeBindings() {
    }
}
