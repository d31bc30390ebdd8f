/*
 * Concrete binding that shows a randomize message for a RandomizeWelbeTraVo. setVo stores the
 * value, sets bit 0, notifies listeners of the vo property and requests a rebind. executeBindings
 * then reads vo.getRandomize() and hands it to LearningViews.bindRandomizeMessage for infoTv.
 * invalidateAll sets bit 1 instead; both bits lead to the same update, so a full rebind and a new
 * vo produce the same output.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BR;
import app.util.LearningViews;
import com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo;
import com.caltavik.content.R;

public class RandomizeWelbeTraBindingImpl extends RandomizeWelbeTraBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only icon needs an id entry; infoTv at index 1 and the root at index 0 are mapped
        // without one.
        sViewsWithIds.put(R.id.icon, 2);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RandomizeWelbeTraBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, infoTv and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    // bit 0: vo changed; bit 1: full rebind requested
    private long mDirtyFlags = -1L;

    private RandomizeWelbeTraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // infoTv is the superclass field filled from index 1.
        this.infoTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            setVo((com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVo(@Nullable RandomizeWelbeTraVo vo) {
        this.vo = vo;
        synchronized (this) {
            // Bit 0 records that vo changed, and executeBindings checks it together with bit 1.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.vo);
        // The rebind is requested after the notification, so the new value is drawn on the next
        // pass.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and then clears under the lock, so a setVo arriving during the pass sets a
            // fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so both checks below see the same value.
        com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo vo = this.vo;
        // 0 when no vo is set
        int voRandomize = 0;
        // 0x3 covers bits 0 and 1, so either a new vo or a full rebind reads the value. For
        // example, after setVo the flags are 0x1, 0x1 & 0x3 is 1, and the branch runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null vo leaves voRandomize at 0, and that 0 is still passed to the bind call
            // below.
            if (vo != null) {
                // read vo.randomize
                voRandomize = vo.getRandomize();
            }
        }
        // Uses the same mask as above, so the message is bound whenever that check passed,
        // including when vo is null.
        if ((dirtyFlags & 0x3L) != 0) {
            LearningViews.bindRandomizeMessage(this.infoTv, voRandomize);
        }
    }
}
