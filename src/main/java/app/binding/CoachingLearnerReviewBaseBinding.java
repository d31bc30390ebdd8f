/*
 * Abstract base for the learner review binding. It holds the six views as final public fields, set
 * once by the constructor, and the five bound variables as protected fields that a concrete
 * subclass writes in its setters and reads during its binding pass. The setters are abstract, so
 * marking dirty bits and requesting rebinds is left to the subclass.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;

/**
 * Shared view and variable fields for the learner review layout. The concrete binding maps slots
 * to these views and implements the setters. FormData here is the com.caltavik.felix type, not
 * the one in the vos.coaching package.
 */
public abstract class CoachingLearnerReviewBaseBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;

    public final Guideline centerGuideline;

    public final View dividerView;

    public final ConstraintLayout rootLayout;

    public final AppCompatTextView secondaryButton;

    public final AppCompatTextView primaryButton;

    /**
     * Each variable stays null until its setter runs. Editable and reviewed are boxed, so null is
     * a third possible state besides true and false.
     */
    protected FormData formData;

    protected Boolean editable;

    protected String comment;

    protected Boolean reviewed;

    /**
     * CoachingLearnerFormSubmissionBinding reads this at click time, not during the binding pass.
     */
    protected CoachingLearnerReviewViewModel viewModel;

    protected CoachingLearnerReviewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, Guideline centerGuideline, View dividerView, ConstraintLayout rootLayout, AppCompatTextView secondaryButton, AppCompatTextView primaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.centerGuideline = centerGuideline;
        this.dividerView = dividerView;
        this.rootLayout = rootLayout;
        this.secondaryButton = secondaryButton;
        this.primaryButton = primaryButton;
    }

    public abstract void setFormData( FormData FormData);

    public abstract void setEditable( Boolean editable);

    public abstract void setComment( String comment);

    public abstract void setReviewed( Boolean reviewed);

    public abstract void setViewModel( CoachingLearnerReviewViewModel viewModel);
}
