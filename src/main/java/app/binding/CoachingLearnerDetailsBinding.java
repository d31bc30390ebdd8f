/*
 * Base binding for a learner details view made of a container, a divider and a nested attachments
 * section binding, plus one model value. The static inflate methods build the binding from the
 * coaching_learner_details layout. A subclass implements setScenario to store the model and
 * schedule a rebind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import app.coaching.form2.SubmissionReviewModelState;
import app.review.binding.AttachmentsSectionBinding;

public abstract class CoachingLearnerDetailsBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final View divider;
    /**
     * The constructor leaves this null, and ReviewerSubmissionBinding fills it through
     * setScenario.
     */
    protected SubmissionReviewModelState model;
    public final AttachmentsSectionBinding scenarioBlock;

    protected CoachingLearnerDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, View divider, AttachmentsSectionBinding scenarioBlock) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.divider = divider;
        this.scenarioBlock = scenarioBlock;
    }

    public abstract void setScenario(SubmissionReviewModelState submissionReviewModelState);

    public static CoachingLearnerDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the data binding library's default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CoachingLearnerDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The result of inflateInternal is cast to this class, so the binding generated for this
        // layout must extend it.
        return (CoachingLearnerDetailsBinding) inflateInternal(inflater, R.layout.coaching_learner_details, root, attachToRoot, component);
    }
}
