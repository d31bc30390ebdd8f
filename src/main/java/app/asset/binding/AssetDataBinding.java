/*
 * Binds an asset list screen's state to its views. Four nullable Boolean flags (error, loading,
 * empty, data) decide the bookmark icon's drawable and visibility and the visibility of the data
 * and loading icons. The included loading and error layouts are driven as nested bindings. Each
 * setter stores its value, sets one bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose mask
 * they hit. Bit 0x40, set by invalidateAll, is in every mask, so a full refresh runs every guarded
 * block once.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;

import app.adapters.ImageBindingAdapters;
import app.asset.BR;
import app.quaranex.widgets.ErrorViewWithDashboardBinding;
import app.quaranex.widgets.LoadingViewBinding;
import androidx.appcompat.content.res.AppCompatResources;
import app.util.ViewVisibilityUtils;

/**
 * Concrete binding for the asset list layout; the superclass holds the view references and the
 * four Boolean variables that this class turns into view state.
 */
public class AssetDataBinding extends AssetListBinding  {

    /**
     * Two included layouts sit under the root (slot 0): loading_view fills slot 5 and
     * asset_error_view_2_btns fills slot 6 of the 10-slot bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(0,
            new String[] {"loading_view", "asset_error_view_2_btns"},
            new int[] {5, 6},
            new int[] {com.caltavik.domain.ui.R.layout.loading_view, com.caltavik.domain.ui.R.layout.asset_error_view_2_btns});
        // These views are found by resource id rather than by binding tag and land in slots 4, 7,
        // 8 and 9; slots 1 to 3 hold the tagged image views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyContainerView, 4);
        sViewsWithIds.put(R.id.headerLL, 7);
        sViewsWithIds.put(R.id.closeIv, 8);
        sViewsWithIds.put(R.id.dataContainerView, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AssetDataBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 10-slot array. Slot 0 is the root
        // ConstraintLayout, 1 to 3 are tagged image views, 4 and 7 to 9 are views found by id, and
        // 5 and 6 are the included bindings.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AssetDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves ids 0 and 1, the ids onFieldChange switches on. Each slot
        // is cast and passed by position, so this argument order must match the superclass
        // constructor's parameters exactly.
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[9]
            , (android.view.View) bindings[4]
            , (app.quaranex.widgets.ErrorViewWithDashboardBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (app.quaranex.widgets.LoadingViewBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        // Clears the binding tags that mapBindings used to locate the tagged views; views located
        // by id are left alone.
        this.bookmarkIcon.setTag(null);
        // Registers both included bindings as children of this binding so they are driven from it.
        setContainedBinding(this.errorView);
        setContainedBinding(this.loadingView);
        // The root ConstraintLayout is kept privately here, since the superclass has no field for
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dataIcon.setTag(null);
        this.loadingIcon.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with the single full-refresh bit and
        // schedules the first pass.
        invalidateAll();
    }

    /**
     * A change reported by the included error binding sets bit 0x1, but only for the whole-object
     * notification BR._all; any other field id returns false. No block in executeBindings tests
     * 0x1, so this bit only forces a pass, and in that pass the nested bindings execute.
     */
    private boolean onChangeErrorView(ErrorViewWithDashboardBinding errorView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Same as the error case but with bit 0x2; it only forces a pass in which the included loading
     * binding executes.
     */
    private boolean onChangeLoadingView(LoadingViewBinding loadingView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }

    /**
     * Sets the flags to exactly 0x40. This drops partial bits, which is harmless because every
     * mask includes 0x40. Both included bindings are then invalidated before the rebind request,
     * so the nested layouts refresh as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        loadingView.invalidateAll();
        errorView.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId 0 is handled as the error binding and 1 as the loading binding; any other id
     * reports no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeErrorView((ErrorViewWithDashboardBinding) object, fieldId);
            case 1 :
                return onChangeLoadingView((LoadingViewBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Pending if any own bit is set or either included binding has pending work. Only the own
     * check runs under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns false for ids this layout does not
     * declare. A non-Boolean value for a known id throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.showError == variableId) {
            setShowError((java.lang.Boolean) variable);
        }
        else if (BR.showLoading == variableId) {
            setShowLoading((java.lang.Boolean) variable);
        }
        else if (BR.showEmpty == variableId) {
            setShowEmpty((java.lang.Boolean) variable);
        }
        else if (BR.showData == variableId) {
            setShowData((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x8. The setter always marks dirty and notifies, even when the value is unchanged.
     */
    @Override
    public void setShowLoading(@Nullable java.lang.Boolean ShowLoading) {
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showLoading);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives only the bookmark icon's visibility.
     */
    @Override
    public void setShowError(@Nullable java.lang.Boolean ShowError) {
        this.mShowError = ShowError;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showError);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives only the data icon's visibility.
     */
    @Override
    public void setShowData(@Nullable java.lang.Boolean ShowData) {
        this.mShowData = ShowData;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.showData);
        super.requestRebind();
    }
    /**
     * Bit 0x10 selects only the bookmark icon's drawable.
     */
    @Override
    public void setShowEmpty(@Nullable java.lang.Boolean ShowEmpty) {
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.showEmpty);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 error include, 0x2 loading include, 0x4 showError, 0x8 showLoading, 0x10
        // showEmpty, 0x20 showData, 0x40 full refresh. The flags are taken and cleared in one
        // locked step, so a setter running during this pass sets its bit afresh and triggers a
        // later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read once into locals so every view in the pass sees the same values.
        java.lang.Boolean showError = mShowError;
        java.lang.Boolean showLoading = mShowLoading;
        java.lang.Boolean showEmpty = mShowEmpty;
        java.lang.Boolean showData = mShowData;
        android.graphics.drawable.Drawable showEmptyHiltGetDrawableContextMShowEmptyReferenceTrueRDrawableIcBookmarkSelectedAssetReferenceFalseRDrawableIcBookmarkUnselectedAsset = null;
        int showLoadingBooleanVISIBLEBooleanGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowEmpty = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowLoading = false;

        // Runs for showLoading or a full refresh. safeUnbox turns null into false, so a null or
        // false showLoading gives GONE and only true gives VISIBLE. For example,
        // setShowLoading(true) leaves flags at 0x8; 0x8 & 0x48 is nonzero, so loadingIcon becomes
        // VISIBLE.
        if ((dirtyFlags & 0x48L) != 0) {

            // Null-safe: safe boolean unboxing of stored variable
            androidxDatabindingViewDataBindingSafeUnboxShowLoading = androidx.databinding.ViewDataBinding.safeUnbox(showLoading);

            if((dirtyFlags & 0x48L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowLoading) {
                        dirtyFlags |= 0x400L;
                        showLoadingBooleanVISIBLEBooleanGONE = View.VISIBLE;
                }
                else {
                        dirtyFlags |= 0x200L;
                        showLoadingBooleanVISIBLEBooleanGONE = View.GONE;
                }
            }
        }
        // Runs for showEmpty or a full refresh. A true value picks the selected bookmark drawable,
        // and null or false picks the unselected one. The drawable is loaded through
        // AppCompatResources with the bookmark icon's context.
        if ((dirtyFlags & 0x50L) != 0) {

            // Null-safe: safe boolean unboxing of stored variable
            androidxDatabindingViewDataBindingSafeUnboxShowEmpty = androidx.databinding.ViewDataBinding.safeUnbox(showEmpty);

            if((dirtyFlags & 0x50L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowEmpty) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read showEmpty ? @drawable/ic_bookmark_selected_asset : @drawable/ic_bookmark_unselected_asset
                showEmptyHiltGetDrawableContextMShowEmptyReferenceTrueRDrawableIcBookmarkSelectedAssetReferenceFalseRDrawableIcBookmarkUnselectedAsset = AppCompatResources.getDrawable(bookmarkIcon.getContext(), androidxDatabindingViewDataBindingSafeUnboxShowEmpty ? R.drawable.ic_bookmark_selected_asset : R.drawable.ic_bookmark_unselected_asset);
        }
        // Same mask as the block above, so the drawable is applied only in a pass that computed
        // it. A pass with only 0x8 set, for example, leaves the bookmark image untouched.
        if ((dirtyFlags & 0x50L) != 0) {

            ImageBindingAdapters.bindImageDrawable(this.bookmarkIcon, showEmptyHiltGetDrawableContextMShowEmptyReferenceTrueRDrawableIcBookmarkSelectedAssetReferenceFalseRDrawableIcBookmarkUnselectedAsset);
        }
        // Bookmark icon visibility follows showError, which is passed boxed as stored.
        if ((dirtyFlags & 0x44L) != 0) {

            ViewVisibilityUtils.setVisibleOrGone(this.bookmarkIcon, showError);
        }
        // The included error layout's visible variable is set to false only on a full refresh; no
        // setter in this class sets 0x40 to repeat it.
        if ((dirtyFlags & 0x40L) != 0) {

            this.errorView.setVisible(java.lang.Boolean.FALSE);
        }
        // Data icon visibility follows showData, which is passed boxed as stored.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewVisibilityUtils.setVisibleOrGone(this.dataIcon, showData);
        }
        // Uses the VISIBLE or GONE value from the 0x48 block under the same mask, so the value was
        // always computed in this pass.
        if ((dirtyFlags & 0x48L) != 0) {

            this.loadingIcon.setVisibility(showLoadingBooleanVISIBLEBooleanGONE);
        }
        // The nested bindings execute on every pass, whatever bits are set, including passes
        // caused only by 0x1 or 0x2.
        executeBindingsOn(loadingView);
        executeBindingsOn(errorView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
