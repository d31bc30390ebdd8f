/*
 * Implements the sectional ranking row binding. setRanking, or setVariable with BR.item, stores a
 * SectionalRanking, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings clears the flags under the lock, reads rank, percentile and display name, and
 * writes the name plus a formatted rank string to two text views. Because the constructor calls
 * invalidateAll, the first pass binds even before a ranking is set, formatting rank 0 and
 * percentile 0.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.leaderboard.SectionalRanking;
import com.caltavik.content.R;
import app.binding.BR;

public class SectionalRankingItemBindingImpl extends SectionalRankingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // arrowIV has no binding expression and is found by id into slot 3, which the constructor
        // passes on as rankButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrowIV, 3);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Bound here but kept private, unlike rankText, so only this class writes the display name.
     */
    private final AppCompatTextView displayNameText;
    private long dirtyFlags = -1;

    public SectionalRankingItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone passes the 0x3 test in executeBindings, forcing a full rebind.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean found = false;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (BR.item == variableId) {
            setRanking((SectionalRanking) variable);
            found = true;
        }
        return found;
    }

    public void setRanking(SectionalRanking ranking) {
        this.sectionalRanking = ranking;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used when no ranking is set: rank and percentile 0, name null.
        int sectionalRankingRank = 0;
        int sectionalRankingPercentile = 0;
        SectionalRanking sectionalRanking = this.sectionalRanking;
        java.lang.String sectionalRankingDisplayName = null;
        java.lang.String sectionalRankingText = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null ranking the format call below still runs, with both numbers at 0.
            if (sectionalRanking != null) {
                sectionalRankingRank = sectionalRanking.getRank();
                sectionalRankingDisplayName = sectionalRanking.getDisplayName();
                sectionalRankingPercentile = sectionalRanking.getPercentile();
            }

            // The rank_percentage resource is the pattern and rank and percentile are its
            // arguments in that order; for example rank 4 and percentile 90 are passed as 4 then
            // 90.
            sectionalRankingText = java.lang.String.format(this.rankText.getResources().getString(R.string.rank_percentage), sectionalRankingRank, sectionalRankingPercentile);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both views are written under the same 0x3 test that guarded the reads.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameText, sectionalRankingDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rankText, sectionalRankingText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private SectionalRankingItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 3 is the id-only arrow view and slot 2 the rank text; slot 1, the display name, and
        // slot 0, the root, are kept in this class.
        super(dataBindingComponent, view, 0, (AppCompatImageButton) bindings[3], (AppCompatTextView) bindings[2]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        displayNameText = (AppCompatTextView) bindings[1];
        displayNameText.setTag(null);
        this.rankText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to.
        return false;
    }
}
