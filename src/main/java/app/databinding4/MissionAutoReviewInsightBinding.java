/*
 * Maps the insight layout into eleven slots: the root FrameLayout at 0 and ten id-matched views at
 * 1 to 10. Those ten go to the RemediationCardBinding constructor in index order. No variable or
 * observed field feeds any view, so a binding pass only clears the dirty flag.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.learner.R;

/**
 * The data-binding implementation of layout/mission_auto_review_insight.
 */
public class MissionAutoReviewInsightBinding extends RemediationCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's index fixes its argument position in the super call below, so changing one
        // means changing the other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topDivider, 1);
        sViewsWithIds.put(R.id.bottomDivider, 2);
        sViewsWithIds.put(R.id.remediationGroup, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.actionTv, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.subtitleTv, 8);
        sViewsWithIds.put(R.id.scoreGroup, 9);
        sViewsWithIds.put(R.id.bodyTv, 10);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public MissionAutoReviewInsightBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 must exceed the highest index in sViewsWithIds, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MissionAutoReviewInsightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in slot order. If a view's type in the layout differs from its cast, a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.view.View) bindings[2], (androidx.constraintlayout.widget.Group) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.constraintlayout.widget.Group) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[10]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Declared after the constructor, but still set to all ones as soon as super returns, before
     * invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        variableSet = false;
        // Returns false for every id; this binding accepts no variables.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
}
