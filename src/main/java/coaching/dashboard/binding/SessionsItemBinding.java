/*
 * Declares the abstract binding for a give-feedback sessions row, holding the root layout, the
 * included top view binding and the GiveFeedbackSessionItem that SessionsItemBindingImpl binds
 * into that top view.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import coaching.feedback2.GiveFeedbackSessionItem;

public abstract class SessionsItemBinding extends ViewDataBinding {
    protected GiveFeedbackSessionItem viewModel;
    public final ConstraintLayout rootLayout;
    public final FeedbackItemBindingBase topView;

    protected SessionsItemBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, FeedbackItemBindingBase feedbackItemBindingBase) {
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.topView = feedbackItemBindingBase;
    }
}
