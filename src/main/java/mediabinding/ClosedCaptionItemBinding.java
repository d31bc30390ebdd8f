/*
 * Binds one closed-caption row: the root FrameLayout and its title text are captured once through
 * mapBindings, and the static inflate creates the row from its layout with the default binding
 * component. No variable is held, so the dirty flag only tracks whether the first rebind has run:
 * set by invalidateAll, cleared by executeBindings.
 */
package mediabinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.mediaplayer.R;

/**
 * The data-binding class of layout/closed_caption_item: the row root and its title text; it holds no variables.
 */
public class ClosedCaptionItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the title; slot 0 is always the root, so mapBindings is asked for two slots.
        sViewsWithIds.put(R.id.title, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @Nullable
    public final android.widget.TextView title;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ClosedCaptionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClosedCaptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ClosedCaptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id and the binding type must agree, since inflateInternal hands back whatever
        // binding the framework creates for that layout, cast to this class.
        return ViewDataBinding.<ClosedCaptionItemBinding>inflateInternal(inflater, R.layout.closed_caption_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value keeps hasPendingBindings true until the next executeBindings,
            // which the requested rebind brings about.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
