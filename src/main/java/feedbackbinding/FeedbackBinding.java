/*
 * Declares typed, final references to the views of the feedback layout: two container layouts, a
 * heading and a description text view, and an icon image. inflate() supplies the default binding
 * component and delegates to inflateWithComponent(). That method inflates R.layout.feedback and
 * casts the returned binding to this type.
 */
package feedbackbinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.caltavik.feedback.R;

public abstract class FeedbackBinding extends ViewDataBinding {

    public final ConstraintLayout dataContainerLayout;

    public final AppCompatTextView descriptionView;

    public final AppCompatTextView headingView;

    public final AppCompatImageView iconView;

    public final ConstraintLayout loadingLayout;

    /**
     * The subclass supplies each view argument from the inflated hierarchy; the first three
     * arguments pass unchanged to ViewDataBinding.
     */
    protected FeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout dataContainerLayout, AppCompatTextView descriptionView, AppCompatTextView headingView, AppCompatImageView iconView, ConstraintLayout loadingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dataContainerLayout = dataContainerLayout;
        this.descriptionView = descriptionView;
        this.headingView = headingView;
        this.iconView = iconView;
        this.loadingLayout = loadingLayout;
    }

    public static FeedbackBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated 
    public static FeedbackBinding inflateWithComponent(LayoutInflater inflater,
            Object component) {
        // Passes a null parent and attachToRoot false, so the returned root view is detached and
        // the caller must add it to a hierarchy.
        return (FeedbackBinding)inflateInternal(inflater, R.layout.feedback, null, false, component);
    }
}
