/*
 * Binds a randomize item whose icon and message come from a RandomizeWelbeTraVo through
 * WelbeTraAdapter. setRandomizeVo sets bit 0x1 and requests a rebind. executeBindings copies and
 * clears the flags under the lock, then rebinds both views when the value has changed or a full
 * invalidation (bit 0x2) is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.welbetra.di.WelbeTraAdapter;
import com.harley_davidson.hdu.R;

public class RandomizeWelbeTraBindingImpl extends RandomizeWelbeTraBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * topicLockedIv and guideline, at indexes 3 and 4, are found by id only and receive no bound
     * value.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topicLockedIv, 3);
        sViewsWithIds.put(R.id.guideline, 4);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RandomizeWelbeTraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RandomizeWelbeTraBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no fields are observed. The views are cast from the five mapped slots, and
        // the root sits at index 0.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Guideline) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[1], (android.widget.TextView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3]);
        this.iconImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.randomizeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 marks a full invalidation. Because mask 0x3 includes it, the first
            // pass binds both views even before any value is set.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 55 is the data-binding id of randomizeVo. Any other id returns false.
        if (55 == variableId) {
            setRandomizeVo((com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRandomizeVo(com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo RandomizeVo) {
        this.mRandomizeVo = RandomizeVo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock so that a value set during binding schedules another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int randomizeVoRandomize = 0;
        com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo randomizeVo = mRandomizeVo;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null value, the message adapter receives 0 and the icon adapter receives
                // null.
                if (randomizeVo != null) {
                    // read randomizeVo.randomize
                    randomizeVoRandomize = randomizeVo.getRandomize();
                }
        }
        if ((0x3L & dirtyFlags) != 0) {

            // The icon adapter gets the whole value object, while the message adapter gets only
            // its randomize number.
            WelbeTraAdapter.setWelbeTraIcon(this.iconImage, randomizeVo);
            WelbeTraAdapter.setRandomizeMessage(this.randomizeText, randomizeVoRandomize);
        }
    }

    /* flag mapping
        flag 0 (0x1L): randomizeVo
        flag 1 (0x2L): null
    flag mapping end*/
}
