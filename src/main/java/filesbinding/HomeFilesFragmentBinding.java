/*
 * Holds the views of the home files layout: a ViewPager2, and an included tab layout whose own
 * binding is nested as frameLayout. Invalidating, checking for pending work and executing all pass
 * on to that nested binding, so each one covers the tabs as well as this binding.
 */
package filesbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.readiness.files.R;

/**
 * The data-binding class of layout/home_files_fragment: the files tabs and their pager.
 */
public class HomeFilesFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Declares that the root, at index 0, includes tablayout_with_divider and that its binding
        // goes in slot 2 of the bindings array.
        sIncludes.setIncludes(0, new String[] {"tablayout_with_divider"}, new int[] {2}, new int[] {R.layout.tablayout_with_divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 1);
    }

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    @NonNull
    public final app.quaranex.widgets.TabBinding frameLayout;
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeFilesFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0, the pager at 1 and the included tabs at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private HomeFilesFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[1];
        this.frameLayout = (app.quaranex.widgets.TabBinding) bindings[2];
        // Registers the included tab binding as a child of this one.
        setContainedBinding(this.frameLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        frameLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included tabs counts as pending here, even when this binding's own
        // flags are clear.
        if (frameLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Runs the included binding's pending bindings after this binding's own flags are cleared.
        executeBindingsOn(frameLayout);
    }
}
