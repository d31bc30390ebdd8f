/*
 * Base type for the module search result card binding. It holds the card and its title view as
 * final public fields and inflates the layout through the data-binding runtime, which returns the
 * binding registered for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

/**
 * Views of layout/entity_search_item, one module search result card.
 */
public abstract class EntitySearchItemBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatTextView titleTv;

    /**
     * Subclasses pass the views they mapped; the base stores them and adds no lookup of its own.
     */
    protected EntitySearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CardView cardView, AppCompatTextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleTv = titleTv;
    }

    @NonNull
    public static EntitySearchItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast throws ClassCastException if the binding registered for this layout is not an
        // EntitySearchItemBinding.
        return (EntitySearchItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.entity_search_item,
            root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
