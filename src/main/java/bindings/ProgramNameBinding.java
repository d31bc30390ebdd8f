/*
 * Shows the integer held in an IntHolder as a program item's title. setProgram stores the holder,
 * sets a dirty bit under the lock and requests a rebind; executeBindings takes and clears the bits
 * in one locked step and writes the value to the title as decimal text. The four views are mapped
 * once in the constructor, two by tag and two by id.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.readiness.performance.R;

import adapters.TextBindingAdapters;
import performance.BR;
import app.performance.summary.IntHolder;

public class ProgramNameBinding extends ProgramItemBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Bit 1 means a new holder and bit 2 a full invalidation; it is -1 until the constructor's
     * invalidateAll sets 2.
     */
    private long dirtyFlags = -1L;

    static {
        // tvProgramName is index 2 and imageView2 index 3; the root and the title text at 0 and 1
        // are found by tag.
        viewsWithIds.put(R.id.tvProgramName, 2);
        viewsWithIds.put(R.id.imageView2, 3);
    }

    public ProgramNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private ProgramNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 becomes rootLayout, 3 iconImage, 1 titleText and 2 valueText.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (ImageView)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
        this.rootLayout.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the program variable is accepted; other ids return false.
        if (BR.program == variableId) {
            this.setProgram((IntHolder)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setProgram(IntHolder Program) {
        this.program = Program;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.program);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        IntHolder intHolder;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        intHolder = this.program;
        String programName = null;
        // Mask 3 covers both bits; for example after setProgram alone the flags are 1, 1 & 3 = 1,
        // and the text is rewritten.
        long dirtyVar = dirtyFlags & 3L;
        if (dirtyVar != 0L) {
            // A null holder shows 0; a holder with value 7 gives the text 7.
            programName = Integer.toString(intHolder != null ? intHolder.getValue() : 0);
        }

        if (dirtyVar != 0L) {
            TextBindingAdapters.setText(this.titleText, programName);
        }
    }
}
