/*
 * Implements the ratings row binding with the usual dirty-flag cycle. setProgram stores the
 * Program, sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2. executeBindings
 * clears the flags under the object's lock. No view in this layout reads the Program, so a pass
 * writes nothing on screen; the stored value is there for getProgram and for listeners of the
 * program property.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.program.R;

/**
 * The data-binding implementation of layout/series_ratings_view.
 */
public class ProgramItemBindingImpl extends ProgramItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The map stays empty, so no view is looked up by id and only the root slot is filled.
        sViewsWithIds = new SparseIntArray();
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ProgramItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ProgramItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full refresh pending, so hasPendingBindings is true until the first pass.
        invalidateAll();
    }

    /**
     * Bit 0x1 marks a program change and bit 0x2 a full refresh. Any nonzero value means a pass is
     * pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The program id comes from app.BR, not this package's BR. Only that id is accepted, and a
        // value of another type throws ClassCastException.
        if (app.BR.program == variableId) {
            setProgram((com.caltavik.felix.readiness.beans.program.InsideProgram.Program) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProgram(@Nullable com.caltavik.felix.readiness.beans.program.InsideProgram.Program program) {
        this.mProgram = program;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // There is no equality check, so listeners of the program property are notified on every
        // call, even when the same object is passed again.
        notifyPropertyChanged(app.BR.program);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Both bits are dropped, since no view depends on them.
            mDirtyFlags = 0;
        }
    }
}
