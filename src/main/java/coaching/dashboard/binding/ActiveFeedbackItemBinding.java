/*
 * Declares the abstract data-binding holder for the coaching_all_session_feedback_active_item
 * layout. It keeps final references to the root, icon, status, arrow and action views plus the
 * binding of the included info item, all set once by the constructor.
 * ActiveFeedbackItemBindingImpl supplies the concrete views and reacts to changes of the viewModel
 * field. Both inflate overloads end in ViewDataBinding.inflateInternal, and the shorter one uses
 * the default binding component.
 */
package coaching.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.coaching.dashboard.R;
import app.feedback.FeedbackSessionItem;

public abstract class ActiveFeedbackItemBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final AppCompatImageView arrowView;
    /**
     * Child binding for the included info layout; the subclass forwards the same view model to it.
     */
    public final FeedbackInfoItemBinding feedbackInfo;
    public final AppCompatImageView iconView;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView statusView;
    protected FeedbackSessionItem viewModel;

    /**
     * localFieldCount goes straight to ViewDataBinding; the view parameters arrive in a different
     * order from the field declarations.
     */
    protected ActiveFeedbackItemBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, FeedbackInfoItemBinding feedbackInfoItemBinding, MaterialButton materialButton, AppCompatTextView appCompatTextView, AppCompatImageView appCompatImageView2) {
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.iconView = appCompatImageView;
        this.feedbackInfo = feedbackInfoItemBinding;
        this.actionButton = materialButton;
        this.statusView = appCompatTextView;
        this.arrowView = appCompatImageView2;
    }

    public static ActiveFeedbackItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActiveFeedbackItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast requires that inflateInternal build an ActiveFeedbackItemBinding for this
        // layout; otherwise it throws ClassCastException.
        return (ActiveFeedbackItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.coaching_all_session_feedback_active_item, parent, attachToParent, component);
    }
}
