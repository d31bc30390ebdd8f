/*
 * Abstract view holder for the active self-review row: six views as final fields, a
 * SelfReviewSessionItem slot and two static inflate factories. Both factories inflate the
 * coaching_all_session_self_review_active_item layout, and the shorter one delegates to the longer
 * with the default binding component.
 */
package coaching.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.coaching.review3.SelfReviewSessionItem;

import com.google.android.material.button.MaterialButton;
import com.caltavik.coaching.dashboard.R;

public abstract class SelfReviewActiveItemBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final AppCompatImageView iconView;
    /**
     * Protected slot for the row's item; this class declares no setter for it.
     */
    protected SelfReviewSessionItem mItem;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView statusIcon;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView titleText;

    protected SelfReviewActiveItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout rootLayout, AppCompatImageView statusIcon,
            AppCompatTextView titleText, AppCompatTextView subtitleText, MaterialButton actionButton,
            AppCompatImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.statusIcon = statusIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.iconView = iconView;
    }

    public static SelfReviewActiveItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Passes DataBindingUtil's default component, which is null unless one has been set.
        return inflate(inflater, parent, attachToParent, (Object) DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelfReviewActiveItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent,
            Object component) {
        // As with LayoutInflater, attachToParent true adds the inflated root to parent; the result
        // is cast to this type and throws ClassCastException if the layout yields another binding
        // class.
        return (SelfReviewActiveItemBinding) ViewDataBinding.inflateInternal(
                inflater,
                R.layout.coaching_all_session_self_review_active_item,
                parent,
                attachToParent,
                component);
    }
}
