/*
 * Binds one completed-review row from a MissionEntityVo: the mission's name, and as its count the
 * number of sessions the item holds. The public constructor finds the views once through
 * mapBindings. setVariable stores the item, sets the dirty bit and asks for a rebind. The
 * data-binding runtime later runs executeBindings, which clears the bit and copies the item's
 * values into the two text views. mDirtyFlags, guarded by the instance lock, is the state that the
 * setter, invalidateAll, hasPendingBindings and executeBindings share.
 */
package com.caltavik.mission.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/mission_review_completed_entity_item: a mission with reviews done and their number.
 */
public class MissionReviewCompletedEntityItemBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 of the bindings array is the root, so the two text views take slots 1 and 2, and
        // mapBindings is told 3 slots to match.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.missionNameTv, 1);
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.completedReviewCountTv, 2);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView missionNameTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView completedReviewCountTv;

    @Nullable
    private com.caltavik.android.vos.mission.review.MissionEntityVo mItem;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows it to the single item bit.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MissionReviewCompletedEntityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MissionReviewCompletedEntityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.missionNameTv = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.completedReviewCountTv = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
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
        // Both variable ids fill the same field. A value of another type fails the cast with a
        // ClassCastException, while an unknown id returns false and leaves mItem unchanged.
        if (variableId == app.binding.BR.item || variableId == app.binding.BR.model) {
            mItem = (com.caltavik.android.vos.mission.review.MissionEntityVo) variable;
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
            mDirtyFlags = 0;
        }
        com.caltavik.android.vos.mission.review.MissionEntityVo item = mItem;
        if (item == null) return;
        missionNameTv.setText(item.getName());
        // The count is the sessions list's size as text: an item with 3 sessions shows "3".
        completedReviewCountTv.setText(String.valueOf(item.getSessions().size()));
    }
}
