/*
 * Binds the draft-settings layout, whose only mapped view is the root ConstraintLayout. The
 * constructor maps that one view, clears its tag and calls invalidateAll, which sets the
 * invalidate-all bit and schedules a rebind. executeBindings then only clears the flags, because
 * this binding has no expressions to evaluate against the settings value.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caltavik.android.vos.mission.submission.AldeVanSettingsVo;

public class DraftSettingsBindingImpl extends DraftSettingsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so the binding counts as pending from the moment it is
     * created.
     */
    private long mDirtyFlags = -1L;

    public DraftSettingsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
            sIncludes, sViewsWithIds));
    }

    private DraftSettingsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the invalidate-all bit. It is assigned rather than ORed, so it replaces
            // any other pending bits.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR.item id is accepted. Any other id returns false, telling the caller that the
        // variable does not belong to this layout.
        if (binding.BR.item == variableId) {
            setDraftSettings((AldeVanSettingsVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested, and since
     * executeBindings writes nothing, no view changes follow.
     */
    public void setDraftSettings(@Nullable AldeVanSettingsVo DraftSettings) {
        this.mDraftSettings = DraftSettings;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
