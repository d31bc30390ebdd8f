/*
 * Binds the error or loading cell of a grid. The constructor collects the root and two children
 * into slots 0 to 2; with no id map, mapBindings finds the children by their binding tags.
 * setLoading stores the flag, raises bit 0x1, notifies observers and schedules a rebind, while
 * invalidateAll raises bit 0x2. executeBindings snapshots and clears the flags. When either bit is
 * set, it picks errorView's background drawable and retryButton's visibility from the flag.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import adapters.BackgroundBindingAdapters;
import app.util.ViewVisibilityUtils;
import com.caltavik.android.R;

/**
 * The data-binding class of layout/series_search_item_error: the error or loading cell of a series search grid. Its one variable, loading (BR id 35),
 * switches errorView between the loading and the error gradient and hides retryButton while loading.
 */
public class SeriesSearchItemErrorBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null: there are no included layouts, and slots 1 and 2 are filled through
        // binding tags rather than by id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    public final android.view.View errorView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton retryButton;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @Nullable
    protected Boolean loading;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public SeriesSearchItemErrorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, errorView and retryButton.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SeriesSearchItemErrorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.errorView = (android.view.View) bindings[1];
        this.retryButton = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags are only needed while mapping, so they are cleared once the views are stored.
        this.errorView.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static SeriesSearchItemErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.series_search_item_error, root, attachToRoot);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 stands for a full rebind. It differs from setLoading's 0x1, but
            // executeBindings treats either bit the same way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.loading == variableId) {
            // A value that is not a Boolean makes the cast throw; a null value is stored as null.
            setLoading((Boolean) variable);
            return true;
        }
        return false;
    }

    public void setLoading(@Nullable Boolean loading) {
        this.loading = loading;
        synchronized (this) {
            // The OR keeps a pending 0x2 from invalidateAll instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new value now; the views only change on the
        // next pass.
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Nullable
    public Boolean getLoading() {
        return loading;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setLoading during the pass
            // raises a new bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: right after construction the flags are 0x2 and loading is null, so the error
        // gradient shows and retryButton is visible. After setLoading(true) the flags are 0x1, and
        // the next pass switches to the loading gradient and hides retryButton.
        if ((dirtyFlags & 0x3L) != 0) {
            // null counts as not loading
            boolean loadingUnboxed = ViewDataBinding.safeUnbox(loading);
            Drawable background = AppCompatResources.getDrawable(this.errorView.getContext(), loadingUnboxed
                    ? com.caltavik.core.ui.R.drawable.ic_loading_gradient_shape_with_rounded_corner_4dp
                    : com.caltavik.core.ui.R.drawable.ic_error_gradient_shape_rounded_corner_4dp);
            BackgroundBindingAdapters.setBackground(this.errorView, background);
            // The retry button shows only while not loading, so it cannot be tapped while a load
            // is in progress.
            ViewVisibilityUtils.setVisibleOrGone(this.retryButton, !loadingUnboxed);
        }
    }
}
