/*
 * Concrete binding that draws one text answer attempt. setVo stores a TextAnswerAttempVO in the
 * superclass's textAnswerAttempt field, sets bit 0 and requests a rebind. executeBindings then
 * passes the value to LearningViews, which sets the background of the root RelativeLayout and the
 * text of its AppCompatTextView. No views have ids, so both are kept in private fields and the
 * superclass receives no views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BR;
import app.util.LearningViews;
import com.caltavik.android.vos.content.quiz.TextAnswerAttempVO;

public class TextAnswerAttemptBindingImpl extends TextAnswerAttemptBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // With no include table and no id table, mapBindings fills both slots from the layout
        // alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public TextAnswerAttemptBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the text view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    // bit 0: vo changed; bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    private TextAnswerAttemptBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives no views and a local field count of 0.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        // Both mapped views have their tags cleared before the first rebind.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.vo == variableId) {
            setVo((com.caltavik.android.vos.content.quiz.TextAnswerAttempVO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVo(@Nullable TextAnswerAttempVO vo) {
        // The variable arrives under the BR.vo id but is stored in textAnswerAttempt, which is the
        // field executeBindings reads.
        this.textAnswerAttempt = vo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vo);
        // Listeners are notified first; the rebind then picks up bit 0.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copy and clear happen under one lock, so a concurrent setVo is not lost.
            mDirtyFlags = 0;
        }
        com.caltavik.android.vos.content.quiz.TextAnswerAttempVO vo = this.textAnswerAttempt;
        // Bit 0 (a new vo) or bit 1 (a full rebind) triggers both calls. For example, after
        // invalidateAll the flags are 0x2, 0x2 & 0x3 is 2, and both views are rebound even when vo
        // is null.
        if ((dirtyFlags & 0x3L) != 0) {
            LearningViews.bindAnswerBackground(this.mboundView0, vo);
            LearningViews.bindAnswerText(this.mboundView1, vo);
        }
    }
}
