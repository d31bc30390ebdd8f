/*
 * Fills the review-count heading from a MissionReviewCount: its title, and its count only when the
 * item asks for the count to be shown. The views are found once by id and handed to the abstract
 * parent. setVariable stores the item and sets the dirty bit. executeBindings runs later, clears
 * the bit and writes the text.
 */
package com.caltavik.mission.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/mission_review_count: the heading of the pending or completed reviews with their count.
 */
public class MissionReviewCountBindingImpl extends MissionReviewCountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 follow the order of the parent constructor's view parameters, and
        // mapBindings gets 4 because the root fills slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.reviewCountTitleTv, 1);
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.reviewCountTv, 2);
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.loadingLottieAnimationView, 3);
    }



    @Nullable
    private com.caltavik.android.vos.mission.review.MissionReviewCount mItem;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public MissionReviewCountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MissionReviewCountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (android.view.View) bindings[3]);
        ((View) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (variableId == app.binding.BR.item || variableId == app.binding.BR.model) {
            mItem = (com.caltavik.android.vos.mission.review.MissionReviewCount) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before mItem is read. An item set while this runs therefore
            // marks the binding dirty again and gets its own rebind.
            mDirtyFlags = 0;
        }
        com.caltavik.android.vos.mission.review.MissionReviewCount item = mItem;
        if (item == null) return;
        reviewCountTitleTv.setText(item.getTitle());
        // The count view is blanked rather than hidden: a count of 7 with showCount true shows
        // "7", and with showCount false an empty string. The loading view is never changed here.
        reviewCountTv.setText(item.getShowCount() ? String.valueOf(item.getCount()) : "");
    }
}
