/*
 * Defines an abstract data-binding base for a popup layout with an icon image, a recycler list and
 * an empty-state text view. A subclass locates the three views in the inflated layout and hands
 * them to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class AssetOptionsPopupBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconIv;

    @NonNull
    public final MTRecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView emptyTv;

    /**
     * The fields are final and set only here, so each binding keeps the same three views for as
     * long as it lives.
     */
    protected AssetOptionsPopupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView iconIv, MTRecyclerView recyclerView, AppCompatTextView emptyTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconIv = iconIv;
        this.recyclerView = recyclerView;
        this.emptyTv = emptyTv;
    }
}
