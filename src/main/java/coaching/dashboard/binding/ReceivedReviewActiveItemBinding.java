/*
 * Declares the views of a received-review item in its active state and the item they display. The
 * static inflate methods inflate that layout and cast the result to this type; the concrete
 * subclass fills the fields and binds the item.
 */
package coaching.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.coaching.dashboard.R;
import coaching.received.ReceivedReviewSessionItem;

public abstract class ReceivedReviewActiveItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final ReceivedReviewInfoItemBinding topViewBinding;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatImageView detailIconView;

    /**
     * Set through the subclass's setItem and read during executeBindings; it stays null until an
     * item is assigned.
     */
    @Nullable
    protected ReceivedReviewSessionItem item;

    protected ReceivedReviewActiveItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout card, AppCompatImageView iconView, ReceivedReviewInfoItemBinding topViewBinding
            , MaterialButton actionButton, AppCompatTextView statusText, AppCompatImageView detailIconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The layout's root card is exposed under the name root.
        this.root = card;
        this.iconView = iconView;
        this.topViewBinding = topViewBinding;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.detailIconView = detailIconView;
    }


    /**
     * Uses the default binding component from DataBindingUtil.
     */
    @NonNull
    public static ReceivedReviewActiveItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReceivedReviewActiveItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast only succeeds when the layout resource is bound to a subclass of this type.
        return (ReceivedReviewActiveItemBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.coaching_all_session_received_review_active_item, root, attachToRoot, bindingComponent);
    }

}
