/*
 * Declares the views of a received-review item in its closed state: the root card, a title and the
 * nested info binding, plus the item they show. inflate creates the layout and casts the result to
 * this type.
 */
package coaching.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.coaching.dashboard.R;
import coaching.received.ReceivedReviewSessionItem;

public abstract class ReceivedReviewClosedItemBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final ReceivedReviewInfoItemBinding topViewBinding;

    /**
     * Stays null until a subclass assigns an item.
     */
    @Nullable
    protected ReceivedReviewSessionItem item;


    protected ReceivedReviewClosedItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout card, AppCompatTextView titleView, ReceivedReviewInfoItemBinding topViewBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The constructor's card argument is exposed under the name root.
        this.root = card;
        this.titleView = titleView;
        this.topViewBinding = topViewBinding;
    }


    @NonNull
    public static ReceivedReviewClosedItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReceivedReviewClosedItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the layout resource is bound to a subclass of this type.
        return (ReceivedReviewClosedItemBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.coaching_all_session_received_review_closed_item, root, attachToRoot, bindingComponent);
    }

}
