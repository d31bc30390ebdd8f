/*
 * Binds the quick-update fragment layout and exposes its module progress view and fragment
 * container as public fields. mapBindings fills a three-slot array from the id map, and the
 * private constructor casts slots 1 and 2 into those fields. Two dirty bits are kept.
 * setGamification, or setVariable with id 16, stores the entity, sets bit 0x1, notifies property
 * 16 and requests a rebind, while invalidateAll sets 0x2. executeBindings clears both bits without
 * reading the entity.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.entity.details.ModuleProgressView;
import com.caltavik.android.vos.entity.GamificationEntityVO;

/**
 * The data-binding class of layout/entity_quick_update_fragment: the module progress view, the
 * frame the learning-object list goes into, and the gamification entity (variable id 16).
 */
public class EntityQuickUpdateFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root; 1 and 2 are the id-mapped views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moduleProgressView, 1);
        sViewsWithIds.put(R.id.frameLayout, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final ModuleProgressView moduleProgressView;
    @NonNull
    public final FragmentContainerView frameLayout;

    /**
     * Null until setGamification runs; getGamification returns the stored reference as is.
     */
    @Nullable
    protected GamificationEntityVO gamification;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public EntityQuickUpdateFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root at slot 0 and the two mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EntityQuickUpdateFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These casts must match the layout's view types at these ids, or construction throws
        // ClassCastException.
        this.moduleProgressView = (ModuleProgressView) bindings[1];
        this.frameLayout = (FragmentContainerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (value 2) is full rebind; bit 0 is gamification.
            mDirtyFlags = 0x2L;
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
        // Id 16 sets the gamification entity; any other id returns false.
        if (16 == variableId) {
            // A null variable passes the cast and clears the entity; any other type throws
            // ClassCastException.
            setGamification((GamificationEntityVO) variable);
            return true;
        }
        return false;
    }

    public void setGamification(@Nullable GamificationEntityVO gamification) {
        this.gamification = gamification;
        synchronized (this) {
            // OR keeps a pending full-rebind bit: after invalidateAll (0x2), this gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear that property 16 changed before the rebind is scheduled.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public GamificationEntityVO getGamification() {
        return gamification;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Both bits are reset in one write.
            mDirtyFlags = 0;
        }
    }
}
