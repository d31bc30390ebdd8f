/*
 * Holds the root layout, title text view and an included received-review binding for a list item.
 * It also declares a ReceivedReviewSessionItem field for a subclass to assign and bind.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import coaching.receivedreview.ReceivedReviewSessionItem;

public abstract class EntityItemBindingBase extends ViewDataBinding {

    protected ReceivedReviewSessionItem mEntityHolder;

    public final ReceivedFeedbackReviewBinding topView;
    public final ConstraintLayout mRootLayout;
    public final AppCompatTextView titleView;

    /**
     * The included binding arrives as the actionButton parameter and is stored in topView.
     */
    protected EntityItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, AppCompatTextView titleView,
        ReceivedFeedbackReviewBinding actionButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = rootLayout;
        this.titleView = titleView;
        this.topView = actionButton;
    }
}
