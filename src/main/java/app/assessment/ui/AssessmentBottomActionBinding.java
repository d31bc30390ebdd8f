/*
 * Abstract data-binding holder for the assessment bottom action layout. It exposes the layout's
 * container, title, in-progress view and three action buttons as final fields. Its static inflate
 * methods build an instance by inflating R.layout.assessment_bottom_view_action through
 * ViewDataBinding.inflateInternal. It declares no binding variables, so callers drive the views
 * directly through these fields.
 */
package app.assessment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.assessment.ui.InProgressAssessmentView;
import com.caltavik.assessment.R;

public abstract class AssessmentBottomActionBinding extends ViewDataBinding {
    public final FrameLayout container;

    public final AppCompatTextView titleText;

    public final InProgressAssessmentView progressView;

    public final AppCompatButton reAttemptAssessment;

    public final AppCompatButton reeCertifyAssessment;

    public final AppCompatButton startAssessment;

    /**
     * Subclasses pass views that are already resolved; each field is assigned once here, so it
     * always refers to a view of the one inflated layout.
     */
    protected AssessmentBottomActionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, FrameLayout container, AppCompatTextView titleText,
            InProgressAssessmentView progressView, AppCompatButton reAttemptAssessment,
            AppCompatButton reeCertifyAssessment, AppCompatButton startAssessment) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.progressView = progressView;
        this.reAttemptAssessment = reAttemptAssessment;
        this.reeCertifyAssessment = reeCertifyAssessment;
        this.startAssessment = startAssessment;
    }

    /**
     * Entry point for callers without their own binding component. It supplies one from
     * androidx.databinding.DataBindingUtil.getDefaultComponent() and inflates the same layout.
     */
    public static AssessmentBottomActionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component goes straight to inflateInternal together with the fixed layout id;
     * attachToRoot decides whether the inflated view is added to root, as with LayoutInflater.
     */
    @Deprecated
    public static AssessmentBottomActionBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.assessment_bottom_view_action,
                root, attachToRoot, component);
    }
}
