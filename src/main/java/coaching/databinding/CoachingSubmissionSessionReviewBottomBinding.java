/*
 * Declares the binding for the session review bottom view: two nested layout bindings for form
 * submission and form editing, the RelativeLayout that holds the bottom area, a footer text view,
 * and bindable form data, view model and reviewer role. The static inflate methods inflate
 * R.layout.coaching_submission_session_review_bottom_view through ViewDataBinding.inflateInternal
 * and cast the result. The concrete binding that the framework supplies for that layout implements
 * the setters. The overload without a component uses DataBindingUtil's default component.
 */
package coaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import coaching.navigation.ReviewerRole;

import com.caltavik.android.reviewer.coaching.session.details.CoachingSubmissionSessionReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.coaching.reviewer.R;

public abstract class CoachingSubmissionSessionReviewBottomBinding extends ViewDataBinding {

    @Bindable
    protected FormData formData;
    @NonNull
    public final CoachingFormSubmissionBinding formSubmission;
    @NonNull
    public final CoachingFormEditBottomBinding formEditBottom;
    @Bindable
    protected CoachingSubmissionSessionReviewViewModel viewModel;
    @Bindable
    protected ReviewerRole sessionData;
    @NonNull
    public final RelativeLayout bottomContainer;
    @NonNull
    public final AppCompatTextView footerText;

    /**
     * Stores the resolved views; localFieldCount is the number of observable slots the base class
     * reserves for change tracking.
     */
    protected CoachingSubmissionSessionReviewBottomBinding(Object bindingComponent, View root, int localFieldCount, CoachingFormSubmissionBinding formSubmission, CoachingFormEditBottomBinding formEditBottom, RelativeLayout bottomContainer, AppCompatTextView footerText) {
        super(bindingComponent, root, localFieldCount);
        this.formSubmission = formSubmission;
        this.formEditBottom = formEditBottom;
        this.bottomContainer = bottomContainer;
        this.footerText = footerText;
    }

    @NonNull
    public static CoachingSubmissionSessionReviewBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CoachingSubmissionSessionReviewBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (CoachingSubmissionSessionReviewBottomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.coaching_submission_session_review_bottom_view, root, attachToRoot, bindingComponent);
    }

    public abstract void setFormData(@Nullable FormData formData);

    public abstract void setSessionData(@Nullable ReviewerRole sessionData);

    public abstract void setViewModel(@Nullable CoachingSubmissionSessionReviewViewModel viewModel);

    /**
     * Returns the form data last passed to setFormData; getSessionData below likewise returns the
     * last reviewer role set.
     */
    @Nullable
    public FormData getFormData() {
        return formData;
    }

    @Nullable
    public ReviewerRole getSessionData() {
        return sessionData;
    }
}
