/*
 * Declares typed view references for the take_feedback layout: a rating bar, a text input for
 * written feedback, three text views, a linear parent layout and the nested scroll view at the
 * root. inflate() supplies the default binding component and delegates to inflateWithComponent().
 * That method inflates R.layout.take_feedback under the given parent and casts the result to this
 * class.
 */
package feedbackbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.caltavik.feedback.R;

public abstract class FeedbackFormBinding extends ViewDataBinding {

    public final RatingBar ratingBar;

    public final TextInputEditText feedbackInput;

    /**
     * Unlike the other fields, this view is the layout's root rather than a child found by id.
     */
    public final NestedScrollView scrollView;

    public final LinearLayout parentLayout;

    public final AppCompatTextView rateExperienceText;

    public final AppCompatTextView submitFeedbackText;

    public final AppCompatTextView welcomeText;

    protected FeedbackFormBinding(Object _bindingComponent, View _root, int _localFieldCount, RatingBar ratingBar, TextInputEditText feedbackInput, NestedScrollView scrollView, LinearLayout parentLayout, AppCompatTextView rateExperienceText, AppCompatTextView submitFeedbackText, AppCompatTextView welcomeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
        this.feedbackInput = feedbackInput;
        this.scrollView = scrollView;
        this.parentLayout = parentLayout;
        this.rateExperienceText = rateExperienceText;
        this.submitFeedbackText = submitFeedbackText;
        this.welcomeText = welcomeText;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters and the caller must attach
     * the returned view itself.
     */
    public static FeedbackFormBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated 
    public static FeedbackFormBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return (FeedbackFormBinding)inflateInternal(inflater, R.layout.take_feedback, root, attachToRoot, component);
    }
}
