/*
 * Declares the views and bindable variables of layout/mission_form_submission_layout_confirmation,
 * along with the static ways to get a binding for it. The views arrive through the constructor and
 * stay fixed as public final fields. The variables are protected fields that the abstract setters
 * are left to a subclass to fill, and each getter only reads its field back. inflate and bind go
 * through ViewDataBinding with the default DataBindingComponent, and the layout id picks the
 * concrete binding class that is returned.
 */
package app.review.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.review.R;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.coaching.form2.FormBindings;
import adapters.TextBindingAdapters;
import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.felix.database.reviewer.ReviewerLearnerSummary;

/**
 * The views and variables of layout/mission_form_submission_layout_confirmation, which FormReviewBindingImpl binds.
 */
public abstract class FormReviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowIV;
    @NonNull
    public final ImageView imageView6;
    @NonNull
    public final AppCompatTextView reviewedOnText;
    @NonNull
    public final AppCompatTextView textView21;
    @NonNull
    public final AppCompatTextView scoreText;
    @NonNull
    public final AppCompatTextView textView25;
    @NonNull
    public final AppCompatTextView filledParameterCount;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView approvalView;
    @NonNull
    public final TextView tvOfflineTitle;
    @NonNull
    public final View reviewedOnRow;
    @NonNull
    public final View view2;

    /**
     * Each variable starts null, and every getter returns null until something assigns the field.
     * Unboxing a null Boolean from these fields throws NullPointerException.
     */
    @Nullable
    protected FormData formData;
    @Nullable
    protected Boolean highlighted;
    @Nullable
    protected Boolean expanded;
    @Nullable
    protected Boolean disabled;
    @Nullable
    protected String title;
    @Nullable
    protected String message;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass watches. The
     * views arrive already found in the layout, one argument for each public field, in the order
     * of the fields.
     */
    protected FormReviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView arrowIV, ImageView imageView6, AppCompatTextView reviewedOnText, AppCompatTextView textView21, AppCompatTextView scoreText, AppCompatTextView textView25, AppCompatTextView filledParameterCount, TextView textView5, TextView approvalView, TextView tvOfflineTitle, View reviewedOnRow, View view2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowIV = arrowIV;
        this.imageView6 = imageView6;
        this.reviewedOnText = reviewedOnText;
        this.textView21 = textView21;
        this.scoreText = scoreText;
        this.textView25 = textView25;
        this.filledParameterCount = filledParameterCount;
        this.textView5 = textView5;
        this.approvalView = approvalView;
        this.tvOfflineTitle = tvOfflineTitle;
        this.reviewedOnRow = reviewedOnRow;
        this.view2 = view2;
    }

    /**
     * Being protected, formData can be assigned only by subclasses or by classes of this package;
     * getFormData below just returns it.
     */
    public abstract void setFormData(@Nullable FormData formData);

    @Nullable
    public FormData getFormData() {
        return formData;
    }

    public abstract void setHighlighted(@Nullable Boolean highlighted);

    @Nullable
    public Boolean getHighlighted() {
        return highlighted;
    }

    public abstract void setExpanded(@Nullable Boolean expanded);

    @Nullable
    public Boolean getExpanded() {
        return expanded;
    }

    public abstract void setDisabled(@Nullable Boolean disabled);

    @Nullable
    public Boolean getDisabled() {
        return disabled;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setMessage(@Nullable String message);

    @Nullable
    public String getMessage() {
        return message;
    }

    @NonNull
    public static FormReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root as LayoutInflater does it. In
        // either case the binding returned belongs to the inflated view.
        return ViewDataBinding.<FormReviewBinding>inflateInternal(inflater, R.layout.mission_form_submission_layout_confirmation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FormReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // The same as inflate(inflater, null, false): there is no parent and nothing is attached.
        return ViewDataBinding.<FormReviewBinding>inflateInternal(inflater, R.layout.mission_form_submission_layout_confirmation, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FormReviewBinding bind(@NonNull View view) {
        // The layout id selects the binding class for this view, and the cast narrows the result
        // to this type.
        return (FormReviewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.mission_form_submission_layout_confirmation);
    }
}
