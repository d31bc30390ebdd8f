/*
 * Binds the dashboard error layout and drives the dashboard button's visibility from the visible
 * variable. setVariable and setVisible store the value and mark bit 0x1 dirty, and invalidateAll
 * marks bit 0x2. executeBindings copies and clears the flags under the lock, then applies
 * View.VISIBLE or View.GONE to the button whenever either bit was set. The other views are only
 * located and exposed, never written.
 */
package app.quaranex.widgets;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.domain.ui.R;

public class ErrorViewWithDashboardBindingImpl extends ErrorViewWithDashboardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.baseErrorViewImage, 2);
        sViewsWithIds.put(R.id.baseErrorViewText, 3);
        sViewsWithIds.put(R.id.baseErrorViewTextDesc, 4);
        sViewsWithIds.put(R.id.baseErrorViewRetry, 5);
        sViewsWithIds.put(R.id.baseErrorViewGoToDashboard, 6);
    }
    @NonNull
    private final FrameLayout rootLayout;

    public ErrorViewWithDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 7 covers the root at slot 0, the tagged dashboard button at slot 1
        // and the five id-mapped views at slots 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ErrorViewWithDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[6]
            , (AppCompatImageView) bindings[2]
            , (MaterialButton) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[4]
            , (AppCompatImageButton) bindings[1]
            );
        // Clearing the tags on the dashboard button and the root removes the markers used during
        // mapping. setRootTag then links the root view back to this binding.
        this.dashboardButton.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x2, so the first executeBindings applies the
        // visibility even if visible was never set. With mVisible still null, the button starts as
        // GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Only the id held in SharedCodes.secondCode is handled. A value that is not a Boolean
        // throws ClassCastException here, and any other id returns false so the caller can tell it
        // was ignored.
        if (app.constants3.SharedCodes.secondCode == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean Visible) {
        // The value is stored before the flag is set, so the next executeBindings reads the new
        // value.
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for the same id, then schedules a rebind instead of updating
        // the view at once.
        notifyPropertyChanged(app.constants3.SharedCodes.secondCode);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together under the lock means a setVisible that runs
            // after this point sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visible = mVisible;
        int visibilityVisibleGone = 0;
        boolean safeUnboxVisible = false;

        // Mask 0x3 means the variable changed or everything was invalidated. For example, after
        // invalidateAll the flags are 0x2, so 0x2 & 0x3 is non-zero and the button is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            // read safeUnbox(visible)
            safeUnboxVisible = ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x3L) != 0) {
                if(safeUnboxVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read safeUnbox(visible) ? View.VISIBLE : View.GONE
            visibilityVisibleGone = ((safeUnboxVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // safeUnbox turns null into false, so setVisible(null) hides the button with GONE,
            // while setVisible(true) shows it with VISIBLE.
            this.dashboardButton.setVisibility(visibilityVisibleGone);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): visible
        flag 1 (0x2L): null
        flag 2 (0x4L): safeUnbox(visible) ? View.VISIBLE : View.GONE
        flag 3 (0x8L): safeUnbox(visible) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
