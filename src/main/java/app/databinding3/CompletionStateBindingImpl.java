/*
 * Binds a completion state to the status text and icon. setCompletionState stores the value, sets
 * dirty bit 0 and asks for a rebind, while invalidateAll sets bit 1. executeBindings snapshots and
 * clears the bits under the lock, then passes the current state to the LearningViews helpers when
 * either bit was set. The divider and next button are located by id and never bound.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.BR;
import app.util.LearningViews;
import com.caltavik.android.database.enums.CompletionState;
import com.caltavik.content.R;

public class CompletionStateBindingImpl extends CompletionStateBinding {
    @Override
    public boolean setVariable(int i, Object obj) {
        boolean z = true;
        // Only BR.completionState is accepted; other ids return false.
        if (BR.completionState == i) {
            setCompletionState((CompletionState) obj);
        } else {
            z = false;
        }
        return z;
    }

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 3 and 4 are found by id; slots 0 to 2 (root, status text, status icon) carry
        // binding tags, which the constructor clears.
        sparseIntArray.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.nextButton, 4);
    }

    public CompletionStateBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private CompletionStateBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 1 becomes statusText, slot 2 statusIcon, slot 3 divider and slot 4 nextButton; the
        // local field count is 0 because no child is observed.
        super(dataBindingComponent, view, 0, (View) objArr[3], (AppCompatTextView) objArr[1], (AppCompatButton) objArr[4], (AppCompatImageView) objArr[2]);
        this.statusText.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.statusIcon.setTag(null);
        setRootTag(view);
        // Right after this call the flags are 2, so the first executeBindings computes 2 & 3 = 2
        // and binds whatever state is set by then, or null if none has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // With no observed fields, every change notification is ignored.
        return false;
    }

    @Override
    public void setCompletionState(CompletionState completionState2) {
        this.completionState = completionState2;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Listeners on this binding are notified before the rebind is queued.
        notifyPropertyChanged(BR.completionState);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Snapshot and reset happen under one lock, so a setCompletionState that arrives
            // during binding sets a fresh bit rather than being cleared unseen.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CompletionState completionState2 = this.completionState;
        // bit 0: completion state set, bit 1: full rebind requested
        if ((j & 3) != 0) {
            LearningViews.bindScoreCardState(this.statusText, completionState2);
            LearningViews.bindScoringIcon(this.statusIcon, completionState2);
        }
    }
}
