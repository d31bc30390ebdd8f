/*
 * Abstract binding for one submission list row, holding its icon, three text views, divider, root
 * layout and a session value. The static inflate methods inflate the row layout through the
 * data-binding runtime, which returns the concrete binding that the runtime maps to that layout.
 */
package app.review.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.coaching.session.MinSessionVo;
import com.caltavik.review.R;

public abstract class SubmissionListItemBinding extends ViewDataBinding {

    public final View divider;

    public final AppCompatImageView iconImage;

    protected MinSessionVo session;

    public final ConstraintLayout rootLayout;

    /**
     * Uses the application-wide default binding component, which may be null if none was set.
     */
    public static SubmissionListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent) {
        return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SubmissionListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToParent, Object component) {
        // When attachToParent is true, the inflated row is added to root at once; root also
        // supplies the layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.mission_submission_review_fragment_submission_list_item, root, attachToParent, component);
    }

    public final AppCompatTextView firstText;

    public final AppCompatTextView secondText;

    public final AppCompatTextView thirdText;

    /**
     * A subclass must pass the views in this parameter order, which is not the order the fields
     * are declared in.
     */
    protected SubmissionListItemBinding(Object bindingComponent, View root, int localFieldCount, View divider, AppCompatTextView firstText, AppCompatImageView iconImage, AppCompatTextView secondText, ConstraintLayout rootLayout, AppCompatTextView thirdText) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.firstText = firstText;
        this.iconImage = iconImage;
        this.secondText = secondText;
        this.rootLayout = rootLayout;
        this.thirdText = thirdText;
    }
}
