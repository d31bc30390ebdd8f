/*
 * Declares the abstract binding for a received-review row. It holds the root, the title view and
 * the binding of an included top view, all set once in the constructor, plus the
 * ReceivedReviewSessionItem that ReceivedReviewItemBindingImpl binds.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import coaching.receivedreview.ReceivedReviewSessionItem;

public abstract class ReceivedReviewItemBinding extends ViewDataBinding {
    protected ReceivedReviewSessionItem viewModel;
    public final ConstraintLayout rootLayout;
    public final ReceivedFeedbackReviewBinding topView;
    public final AppCompatTextView titleView;

    /**
     * The subclass passes 1 as localFieldCount, for the included top view.
     */
    protected ReceivedReviewItemBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout, ReceivedFeedbackReviewBinding receivedFeedbackReviewBinding, AppCompatTextView appCompatTextView) {
        super(obj, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.topView = receivedFeedbackReviewBinding;
        this.titleView = appCompatTextView;
    }
}
