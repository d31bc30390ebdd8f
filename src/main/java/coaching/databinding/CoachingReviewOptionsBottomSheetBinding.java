/*
 * Abstract binding for the review options bottom sheet. It exposes a close button, an options
 * list, a profile image and two text views as final fields, each assigned once in the constructor.
 * It holds form data for a subclass to bind through setFormData. Inflation goes through the
 * four-argument inflate, which hands the sheet layout to ViewDataBinding.inflateInternal and casts
 * the result to this type.
 */
package coaching.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.felix.beans.enity.form.FormData;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CoachingReviewOptionsBottomSheetBinding extends ViewDataBinding {
    public final AppCompatImageButton closeButton;
    public final MTRecyclerView optionsRecycler;
    public final CircleImageView profileImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Stays null until the subclass's setFormData stores a value; nothing in this class reads it.
     */
    protected FormData formData;

    protected CoachingReviewOptionsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageButton closeButton
        , MTRecyclerView optionsRecycler
        , CircleImageView profileImage
        , AppCompatTextView titleText
        , AppCompatTextView subtitleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.optionsRecycler = optionsRecycler;
        this.profileImage = profileImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Delegates with the app-wide default binding component.
     */
    public static CoachingReviewOptionsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CoachingReviewOptionsBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // The cast holds only if the binding created for this layout is this class or a subclass;
        // otherwise it throws ClassCastException.
        return (CoachingReviewOptionsBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, com.caltavik.coaching.reviewer.R.layout.fragment_coaching_review_options_bottom_sheet_dialog, parent, attachToParent, component);
    }

    /**
     * The implementing subclass decides how the form data reaches the views.
     */
    public abstract void setFormData(FormData formData);
}
