/*
 * Gives typed access to the views of the assessment_label_image_option layout (a card, its
 * constraint layout, an option image and a check image) plus a bindable LabelItem that subclasses
 * fill in. The three-argument inflate fills in DataBindingUtil's default component and delegates
 * to the four-argument one. That overload asks ViewDataBinding.inflateInternal to inflate the
 * layout and return the concrete binding typed as this class. The view references are final and
 * set once by the constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.label.LabelItem;
import com.caltavik.content.R;

public abstract class AssessmentLabelImageOptionBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView optionImage;
    @NonNull
    public final AppCompatImageView checkImage;
    /**
     * Bindable holder for the item shown in this option; it is protected so that subclasses set it
     * from their own setter.
     */
    @Bindable
    protected LabelItem labelItem;

    /**
     * A concrete subclass calls this with views it has already looked up in the inflated
     * hierarchy; the constructor only stores them.
     */
    protected AssessmentLabelImageOptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CardView cardView, ConstraintLayout rootLayout, AppCompatImageView optionImage
            , AppCompatImageView checkImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.rootLayout = rootLayout;
        this.optionImage = optionImage;
        this.checkImage = checkImage;
    }

    /**
     * Uses DataBindingUtil's default component. The root may be null, in which case attachToRoot
     * has no effect, as with LayoutInflater.
     */
    @NonNull
    public static AssessmentLabelImageOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated overload that lets the caller supply its own binding component; the layout id
     * R.layout.assessment_label_image_option is fixed here.
     */
    @Deprecated
    @NonNull
    public static AssessmentLabelImageOptionBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AssessmentLabelImageOptionBinding>inflateInternal(inflater, R.layout.assessment_label_image_option, root, attachToRoot, component);
    }
}
