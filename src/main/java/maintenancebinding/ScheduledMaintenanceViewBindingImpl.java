/*
 * Builds the scheduled-maintenance screen's binding from an inflated view: mapBindings fills a
 * slot array from the id table, the private constructor hands slots 1 to 4 to the base class's
 * view fields, and a dirty-flag word records whether a rebind is pending. Setting the config
 * variable or calling invalidateAll marks a bit and requests a rebind; executeBindings only clears
 * the bits.
 */
package maintenancebinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.caltavik.android.beans.responses.login.MaintenanceConfig;
import com.caltavik.maintenance.R;

public class ScheduledMaintenanceViewBindingImpl extends ScheduledMaintenanceViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /** Maps view ids to slots in the bindings array; slot 0 is the root. */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the casts in the private constructor: 1 is the toolbar, 2
        // to 4 the three texts.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.maintenanceTimingTv, 2);
        sViewsWithIds.put(R.id.messageTv, 3);
        sViewsWithIds.put(R.id.statusPageTv, 4);
    }

    public ScheduledMaintenanceViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ScheduledMaintenanceViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the invalidate-everything mark, apart from bit 0x1 that setVariable sets
            // for the config; either keeps hasPendingBindings true until executeBindings runs.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /** The layout binds no expression; the screen writes its texts itself. */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the config id is accepted; any other id returns false so the caller can tell the
        // value was not consumed.
        if (maintenance.BR.config == variableId) {
            mConfig = (MaintenanceConfig) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
            return true;
        }
        return false;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
