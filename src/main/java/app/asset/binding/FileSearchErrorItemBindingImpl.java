/*
 * Switches the search error row between a loading look and an error look from a single Boolean.
 * setLoading stores the flag, marks a dirty bit and schedules a rebind. executeBindings unboxes
 * the flag, shows or hides the title and message, and picks one of two gradient drawables for the
 * container. All three views are tagged, so no ID map or include config is needed.
 */
package app.asset.binding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.appcompat.content.res.AppCompatResources;
import app.util.ViewVisibilityUtils;
import adapters.BackgroundBindingAdapters;
import bindings.BR;

public class FileSearchErrorItemBindingImpl extends FileSearchErrorItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    public FileSearchErrorItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the container, which is also the root, 1 the message and 2 the title.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FileSearchErrorItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.titleView.setTag(null);
        this.messageView.setTag(null);
        this.errorContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static  ViewDataBinding.IncludedLayouts obtainBindingConfig() {
        return null;
    }
    private static SparseIntArray obtainViewIdMap() {
        return null;
    }
    static {
        sIncludes = obtainBindingConfig();
        sViewsWithIds = obtainViewIdMap();
    }
    /**
     * Bit 0x1 marks loading as set and 0x2 a full rebind; the bindings test either through 0x3.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Not part of the base type's methods; callers typed as the base reach it through setVariable.
     */
    public void setLoading(Boolean Loading) {
        this.loading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setLoading during this pass marks a
        // new bit and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notLoading = false;
        Drawable containerBackground = null;
        java.lang.Boolean loading = this.loading;

        if ((dirtyFlags & 0x3L) != 0) {
                // null is treated as not loading
                boolean loadingUnboxed = ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags & 0x3L) != 0) {
                if(loadingUnboxed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // Example: loading null or false gives notLoading true, so both texts receive true
                // and the container gets the error gradient; loading true passes false and picks
                // the loading gradient.
                notLoading = !loadingUnboxed;
                Context context;
                int backgroundRes;
                if (loadingUnboxed) {
                    context = this.errorContainer.getContext();
                    backgroundRes = com.caltavik.core.ui.R.drawable.ic_loading_gradient_shape_with_rounded_corner_4dp;
                } else {
                    context = this.errorContainer.getContext();
                    backgroundRes = com.caltavik.core.ui.R.drawable.ic_error_gradient_shape_rounded_corner_4dp;
                }
                // Resolved through AppCompatResources with the container's context, so the
                // drawable follows that context's theme.
                containerBackground = AppCompatResources.getDrawable(context, backgroundRes);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both text views get the same flag, so title and message change together.
            ViewVisibilityUtils.setVisibleOrGone(this.titleView, notLoading);
            ViewVisibilityUtils.setVisibleOrGone(this.messageView, notLoading);
            BackgroundBindingAdapters.setBackground(this.errorContainer, containerBackground);
        }
    }
}
