/*
 * Declares the three text views of the save-submission review info layout and factories that
 * inflate it. inflate supplies the default DataBindingComponent to inflateWithComponent, which
 * inflates without a parent and without attaching, so the caller must add the returned root to a
 * hierarchy.
 */
package app.review.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.review.R;

public abstract class SubmissionReviewInfoBinding extends ViewDataBinding {

    public final AppCompatTextView details;

    public final AppCompatTextView title;

    public final AppCompatTextView topDescription;

    protected SubmissionReviewInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          AppCompatTextView details, AppCompatTextView title, AppCompatTextView topDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.details = details;
        this.title = title;
        this.topDescription = topDescription;
    }

    public static SubmissionReviewInfoBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubmissionReviewInfoBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        // With a null parent and attach false, no parent layout params are applied during
        // inflation.
        return inflateInternal(inflater, R.layout.save_submission_review_info, null, false,
                component);
    }
}
