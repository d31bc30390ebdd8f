/*
 * Declares the abstract data-binding holder for the coaching_all_session_feedback_closed_item
 * layout, keeping the root, the title view and the included info item binding as final fields set
 * in the constructor. ClosedFeedbackItemBindingImpl fills them and binds the viewModel field. Both
 * inflate overloads end in ViewDataBinding.inflateInternal, the shorter one with the default
 * component.
 */
package coaching.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.coaching.dashboard.R;
import app.feedback.FeedbackSessionItem;

public abstract class ClosedFeedbackItemBinding extends ViewDataBinding {
    public final FeedbackInfoItemBinding infoView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleView;
    protected FeedbackSessionItem viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding; the subclass passes 1 for its one included
     * binding.
     */
    protected ClosedFeedbackItemBinding(Object component, View view, int localFieldCount, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, FeedbackInfoItemBinding feedbackInfoItemBinding) {
        super(component, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.titleView = appCompatTextView;
        this.infoView = feedbackInfoItemBinding;
    }

    public static ClosedFeedbackItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClosedFeedbackItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast requires that inflateInternal build a ClosedFeedbackItemBinding for this
        // layout; otherwise it throws ClassCastException.
        return (ClosedFeedbackItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.coaching_all_session_feedback_closed_item, root, attachToRoot, component);
    }
}
