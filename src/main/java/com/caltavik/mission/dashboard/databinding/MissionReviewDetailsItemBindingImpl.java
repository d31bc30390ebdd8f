/*
 * Binds one learner's submission row from a MissionReviewVo. The learner's name is written
 * directly. The scheduled text, the due date and the status icon are each set by a static
 * ReviewDetailsPresenter method that gets the view and the whole item. setVariable stores the item
 * and sets the one dirty bit. executeBindings runs on the runtime's rebind and clears the bit
 * before it reads the item.
 */
package com.caltavik.mission.dashboard.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/mission_review_details_item: one learner's submission under a mission, when it was
 * submitted or reviewed, its due date or score and its offline state.
 */
public class MissionReviewDetailsItemBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five views take slots 1 to 5 behind the root in slot 0, hence 6 in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.thumbnailIv, 1);
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.statusIv, 2);
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.learnerNameTv, 3);
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.scheduledTv, 4);
        sViewsWithIds.put(com.caltavik.mission.dashboard.R.id.dueDateTv, 5);
    }

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView thumbnailIv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView statusIv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView learnerNameTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView scheduledTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dueDateTv;

    @Nullable
    private com.caltavik.android.vos.mission.review.MissionReviewVo mItem;

    /**
     * All bits are set at first, then the constructor's invalidateAll reduces them to the single
     * item bit. Zero means nothing is waiting to be bound.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MissionReviewDetailsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MissionReviewDetailsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // Each cast reads the slot that sViewsWithIds gives that id, so reordering the map means
        // reordering these assignments.
        this.thumbnailIv = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.statusIv = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.learnerNameTv = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.scheduledTv = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.dueDateTv = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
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
        // item and model are two ids for the same value. Any other id is refused with false and
        // leaves mItem as it was.
        if (variableId == app.binding.BR.item || variableId == app.binding.BR.model) {
            mItem = (com.caltavik.android.vos.mission.review.MissionReviewVo) variable;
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
        com.caltavik.android.vos.mission.review.MissionReviewVo item = mItem;
        // With no item, nothing is written, so the views keep whatever they showed before.
        if (item == null) return;
        learnerNameTv.setText(item.getName());
        // The presenter methods decide each view's text or image from the item. thumbnailIv is
        // mapped but gets nothing from this binding.
        mission.review.presenter.ReviewDetailsPresenter.bindScheduledText(scheduledTv, item);
        mission.review.presenter.ReviewDetailsPresenter.bindDueDate(dueDateTv, item);
        mission.review.presenter.ReviewDetailsPresenter.bindStatusImage(statusIv, item);
    }
}
