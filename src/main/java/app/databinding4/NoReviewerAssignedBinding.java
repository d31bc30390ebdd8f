/*
 * Declares the root ConstraintLayout, icon and text of the no-reviewer-assigned layout. A subclass
 * finds the views and passes them once to the protected constructor. There is no bound variable.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NoReviewerAssignedBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView noReviewerAssignedIcon;

    @NonNull
    public final AppCompatTextView noReviewerAssignedText;

    /**
     * Arguments follow the field order of root, icon, then text. The first three go to
     * ViewDataBinding unchanged.
     */
    protected NoReviewerAssignedBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, AppCompatImageView noReviewerAssignedIcon,
            AppCompatTextView noReviewerAssignedText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.noReviewerAssignedIcon = noReviewerAssignedIcon;
        this.noReviewerAssignedText = noReviewerAssignedText;
    }
}
