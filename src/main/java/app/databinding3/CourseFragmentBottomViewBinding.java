/*
 * Maps the root and the action button, found by its id, and holds two nullable Boolean values
 * behind plain getters and setters. The setters neither set a dirty bit nor request a rebind.
 * executeBindings reads neither value and writes nothing to the button, so the getters only return
 * what was last stored. A rebind only clears the flag that invalidateAll set at construction.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

/**
 * The data-binding class of layout/course_fragment_bottom_view: the root and its action button, with the
 * showESign and isESigned variables the course screen sets on every state.
 */
public class CourseFragmentBottomViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // actionButton takes slot 1 and slot 0 is the root, so the array has 2 slots.
        sViewsWithIds.put(R.id.actionButton, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    public final AppCompatButton actionButton;

    @Nullable
    private Boolean mShowESign;

    @Nullable
    private Boolean mIsESigned;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public CourseFragmentBottomViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CourseFragmentBottomViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This view is found by its id rather than a binding tag, so no tag is cleared here.
        this.actionButton = (AppCompatButton) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setShowESign(@Nullable Boolean showESign) {
        // Stores the value only; no flag is set and no rebind is scheduled.
        this.mShowESign = showESign;
    }

    @Nullable
    public Boolean getShowESign() {
        return mShowESign;
    }

    public void setIsESigned(@Nullable Boolean isESigned) {
        this.mIsESigned = isESigned;
    }

    @Nullable
    public Boolean getIsESigned() {
        return mIsESigned;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id returns false, so showESign and isESigned can only be set through their typed
        // setters, not by variable id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
