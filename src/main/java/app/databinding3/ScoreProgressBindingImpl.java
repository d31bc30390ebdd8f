/*
 * Implements the score progress binding with three Integer variables, each set through its own
 * setter or through setVariable by BR id. Each setter stores its value in a superclass field, sets
 * its own dirty bit (completed 0x1, inProgress 0x2, total 0x4) and requests a rebind;
 * invalidateAll sets 0x8 as the full refresh. executeBindings takes the flags under the lock and
 * rebinds only the views tied to a set bit, so changing one value leaves the views of the others
 * untouched.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import app.util.LearningViews;
import com.caltavik.android.widgets.EntityProgressView;
import com.caltavik.content.R;

public class ScoreProgressBindingImpl extends EntityProgressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These two views carry ids but no binding expressions: divider goes to slot 5 and
        // swipeToNextButton to slot 6, after slots 0 to 4 used by the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.swipeToNextButton, 6);
    }

    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit until invalidateAll narrows it to 0x8.
     */
    private long dirtyFlags = -1;

    public ScoreProgressBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of all three masks 0x9, 0xa and 0xc in executeBindings, so every view
            // group is rebound.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean found = false;
        // The Integer casts throw ClassCastException if a value of another type arrives under one
        // of these ids.
        if (BR.completed == variableId) {
            setCompleted((java.lang.Integer) variable);
            found = true;
        }
        else if (BR.inProgress == variableId) {
            setInProgress((java.lang.Integer) variable);
            found = true;
        }
        else if (BR.total == variableId) {
            setTotal((java.lang.Integer) variable);
            found = true;
        }
        return found;
    }

    @Override
    public void setTotal(java.lang.Integer total) {
        // The total is stored in inProgressCount, whose bit 0x4 drives the subtitle text and the
        // progress maximum.
        this.inProgressCount = total;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.total);
        super.requestRebind();
    }
    @Override
    public void setCompleted(java.lang.Integer completed) {
        // The completed value is stored in totalCount; bit 0x1 makes the pass rebind titleText
        // from it.
        this.totalCount = completed;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.completed);
        super.requestRebind();
    }
    @Override
    public void setInProgress(java.lang.Integer inProgress) {
        // The in-progress value is stored in completedCount; bit 0x2 makes the pass set the
        // progress minimum and the status color from it.
        this.completedCount = inProgress;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.inProgress);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer totalCount = this.totalCount;
        java.lang.Integer completedCount = this.completedCount;
        java.lang.String inProgressCountText = null;
        java.lang.Integer inProgressCount = this.inProgressCount;
        int inProgressCountValue = 0;
        int totalCountValue = 0;
        int completedCountValue = 0;

        if ((dirtyFlags & 0x9L) != 0) {
            // safeUnbox turns a null Integer into 0, so an unset value binds as 0 instead of
            // throwing.
            totalCountValue = ViewDataBinding.safeUnbox(totalCount);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            completedCountValue = ViewDataBinding.safeUnbox(completedCount);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The boxed inProgressCount goes straight into String.format with the score_out_of
            // pattern and is unboxed separately for setMax; for example setTotal(10) leads to a
            // format call with 10 and setMax(10).
            inProgressCountText = java.lang.String.format(this.subtitleText.getResources().getString(R.string.score_out_of), inProgressCount);
            inProgressCountValue = ViewDataBinding.safeUnbox(inProgressCount);
        }
        // Writes use the same masks as the reads above, so a view is touched only when its source
        // bit or the full-refresh bit is set.
        if ((dirtyFlags & 0x9L) != 0) {
            LearningViews.bindScoreCard(this.titleText, totalCountValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, inProgressCountText);
            this.progressView.setMax(inProgressCountValue);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // On a full refresh the maximum has already been set by the 0xc block before this
            // minimum is applied.
            this.progressView.setMin(completedCountValue);
            LearningViews.bindScoreColor(this.statusText, completedCountValue);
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

    private ScoreProgressBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root, slots 1 to 4 are the bound views and slots 5 and 6 the id-only views
        // mapped above; each cast must match the view type in the layout.
        super(dataBindingComponent, view, 0, (View) bindings[5], (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[4], (EntityProgressView) bindings[2], (AppCompatButton) bindings[6],
                (AppCompatTextView) bindings[3]);
        // Only the views with binding expressions get their tags cleared; divider and
        // swipeToNextButton are left as found.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.progressView.setTag(null);
        this.statusText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observable fields to react to.
        return false;
    }
}
