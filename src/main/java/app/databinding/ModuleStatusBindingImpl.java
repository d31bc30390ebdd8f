/*
 * Binds a ProgramSectionDividerVo into a row with a title text view and an icon view. setStatus
 * and invalidateAll raise bits 1 and 2 in dirtyFlags and request a rebind. executeBindings takes
 * and clears them under the lock, reads the title and the expand/collapse flag, and, when either
 * bit was set, sets the icon's visibility, lets ProgramModulesFragment.setExpandIcon pick its
 * image from the whole status object, and writes the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.program.factory.ProgramSectionDividerVo;
import com.caltavik.android.modules.program.modules.ProgramModulesFragment;
import program.BR;

public class ModuleStatusBindingImpl extends ModuleStatusBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // Views
    private final ConstraintLayout rootLayout;

    /**
     * -1 sets every bit, so the binding stays pending until the first pass.
     */
    private long dirtyFlags = -1L;
    public ModuleStatusBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root ConstraintLayout at 0, the text view at 1 and the icon view at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ModuleStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is inside the 3L mask, so it forces the write block to run even with no status
            // set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setStatus((ProgramSectionDividerVo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStatus(ProgramSectionDividerVo status) {
        // Stored before the bit is raised so the rebind reads the new status.
        this.status = status;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock lets a setStatus arriving mid-pass raise bits for
            // the next pass.
            this.dirtyFlags = 0;
        }
        final ProgramSectionDividerVo status = this.status;

        long dirtyFlagsSet = dirtyFlags & 3L;

        boolean showExpandCollapseButton = false;
        String title = null;
        int iconViewVisibility = 0;

        if (dirtyFlagsSet != 0) {
            // With a null status the flag stays false and the title null, so the icon is hidden
            // and the text is set to null.
            if (status != null) {
                showExpandCollapseButton = status.getShowExpandCollapseButton();
                title = status.getTitle();
            }

            if (dirtyFlagsSet != 0) {
                // Bits 4 and 8 record the branch on the local copy only, which is dropped when the
                // method returns.
                if (showExpandCollapseButton) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // 8 is View.GONE; otherwise the default 0, View.VISIBLE, stands. Example: a true flag
            // leaves 0 and shows the icon, false gives 8.
            if (!showExpandCollapseButton) {
                iconViewVisibility = 8;
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            // Visibility is applied before setExpandIcon runs, and both calls see the same status,
            // which may be null.
            this.iconView.setVisibility(iconViewVisibility);
            ProgramModulesFragment.setExpandIcon(this.iconView, status);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, title);
        }
    }
}
