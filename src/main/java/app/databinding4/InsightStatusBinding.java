/*
 * Binds two values, a progress percent and a status message, onto a progress bar and a text view
 * in a layout that also holds fifteen id-only views. Each setter stores its value, ORs its own bit
 * into dirtyFlags and requests a rebind. executeBindings later takes and clears the bits under the
 * instance lock and updates only the views whose bits were set. invalidateAll sets a third bit
 * that both update checks include, so a full refresh touches both views.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.caltavik.mission.learner.R;

public class InsightStatusBinding extends InsightStatusBottomSheetBinding {

    /**
     * No included layouts, so mapBindings has nothing to resolve from this table.
     */
    private static final IncludedLayouts includes;
    /**
     * Gives each id-only view its slot in the bindings array, 3 to 17; slots 0 to 2 hold the root,
     * the progress bar and the text view, which are found by tag instead.
     */
    private static final SparseIntArray viewsWithIds;
    private final FrameLayout rootLayout;
    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public InsightStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for an 18-slot array, one view per slot, and hands it to the private
        // constructor, which casts each slot to its field.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 stands for a full refresh; assigning it replaces any pending bits, which is
            // enough because both update masks, 0x5 and 0x6, contain it.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.percent == variableId) {
            // A value of the wrong type for a known id fails the cast with ClassCastException.
            setPercent((Integer) variable);
        } else if (BR.statusMessage == variableId) {
            setStatusMessage((String) variable);
        } else {
            // Unknown ids report false so the caller can tell this layout did not take the
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPercent(Integer percent) {
        this.percentValue = percent;
        synchronized (this) {
            // Bit 0x1 marks the percent as changed; the value itself is written before the lock,
            // so the lock guards only the flags.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.percent);
        // Observers of this binding hear of the change first; the rebind then schedules
        // executeBindings, which reads the stored field.
        super.requestRebind();
    }

    @Override
    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
        synchronized (this) {
            // Bit 0x2 marks the message as changed.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.statusMessage);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them under the lock, then works outside it; a setter
        // that runs meanwhile sets fresh bits and asks for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer percent = this.percentValue;
        int loadingBarProgress = 0;
        String statusMessage = this.statusMessage;

        if ((dirtyFlags & 0x5L) != 0) {
            // Example: after only setPercent(40) the bits are 0x1; 0x1 & 0x5 is non-zero so the
            // bar gets 40, while 0x1 & 0x6 is zero so the text is left alone. A null percent
            // unboxes to 0.
            loadingBarProgress = ViewDataBinding.safeUnbox(percent);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.loadingBar.setProgress(loadingBarProgress);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.retryText, statusMessage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the next executeBindings clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is nothing to
        // react to.
        return false;
    }

    private InsightStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor; slot 0, the root FrameLayout, is
        // not passed on but kept in rootLayout below.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[15]
                , (AppCompatImageView) bindings[10]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[11]
                , (ConstraintLayout) bindings[9]
                , (AppCompatTextView) bindings[6]
                , (ConstraintLayout) bindings[4]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[7]
                , (AppCompatImageView) bindings[5]
                , (ProgressBar) bindings[1]
                , (ProgressBar) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[14]
                , (AppCompatTextView) bindings[17]
                , (AppCompatTextView) bindings[16]
                , (ConstraintLayout) bindings[13]
        );
        // Clears the tags mapBindings used to locate these three views.
        this.loadingBar.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills both views.
        invalidateAll();
    }

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.loadingView, 3);
        viewsWithIds.put(R.id.inProgressView, 4);
        viewsWithIds.put(R.id.insightLogoIv, 5);
        viewsWithIds.put(R.id.generatingInsightTv, 6);
        viewsWithIds.put(R.id.insightGenerateRecommendationTv, 7);
        viewsWithIds.put(R.id.insightGenerateInfoTv, 8);
        viewsWithIds.put(R.id.failureView, 9);
        viewsWithIds.put(R.id.failureInsightLogoIv, 10);
        viewsWithIds.put(R.id.failureStatusTv, 11);
        viewsWithIds.put(R.id.failureReasonsTv, 12);
        viewsWithIds.put(R.id.successView, 13);
        viewsWithIds.put(R.id.successInsightLogoIv, 14);
        viewsWithIds.put(R.id.completionIv, 15);
        viewsWithIds.put(R.id.successStatusTv, 16);
        viewsWithIds.put(R.id.successReasonsTv, 17);
    }

}
