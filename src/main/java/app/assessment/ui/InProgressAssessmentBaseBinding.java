/*
 * Abstract binding for the in_progress_assessment_view layout. It holds final references to a
 * CountDownTimerView, the root ConstraintLayout, the plain and timed resume text views, the timed
 * resume LinearLayout and the running-out-of-time text view. The subclass finds these views and
 * passes them in; this class only stores them and offers inflation. inflate passes the default
 * binding component to inflateWith, which has ViewDataBinding.inflateInternal build the layout and
 * casts the result to this type.
 */
package app.assessment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.assessment.ui.CountDownTimerView;
import com.caltavik.assessment.R;

public abstract class InProgressAssessmentBaseBinding extends ViewDataBinding {

    public final CountDownTimerView countDownTimerView;
    /**
     * Public here, unlike the private rootLayout fields of the other bindings, so callers can
     * reach the root container directly.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final AppCompatTextView resumeTv;
    public final AppCompatTextView timedResumeTv;
    public final LinearLayout timedResumeLayout;
    public final AppCompatTextView runningOutOfTimeTextView;

    /**
     * The resumeTextView and timedResumeTextView parameters are stored as resumeTv and
     * timedResumeTv. The argument order must match the subclass's casts of the bindings array.
     */
    protected InProgressAssessmentBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                              CountDownTimerView countDownTimerView, ConstraintLayout rootLayout,
                                              AppCompatTextView resumeTextView, AppCompatTextView timedResumeTextView,
                                              LinearLayout timedResumeLayout, AppCompatTextView runningOutOfTimeTextView) {
        super(bindingComponent, root, localFieldCount);
        this.countDownTimerView = countDownTimerView;
        this.rootLayout = rootLayout;
        this.resumeTv = resumeTextView;
        this.timedResumeTv = timedResumeTextView;
        this.timedResumeLayout = timedResumeLayout;
        this.runningOutOfTimeTextView = runningOutOfTimeTextView;
    }

    public static InProgressAssessmentBaseBinding inflate(final LayoutInflater inflater,
                                                          final ViewGroup root,
                                                          final boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InProgressAssessmentBaseBinding inflateWith(final LayoutInflater inflater,
                                                              final ViewGroup root,
                                                              final boolean attachToRoot,
                                                              Object bindingComponent) {
        return (InProgressAssessmentBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.in_progress_assessment_view, root, attachToRoot, bindingComponent);
    }

}
