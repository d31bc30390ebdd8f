/*
 * Binds the views of a leaderboard screen layout to typed fields: the root frame, an included
 * tab-row layout held as its own binding, a ViewPager2 and a close image. The public constructor
 * has mapBindings fill a four-slot array, and the private constructor casts the slots into the
 * fields before marking everything dirty. There are no variables, so a rebind only forwards to the
 * included tab binding. Invalidation and pending checks also pass through to that binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

/**
 * The data-binding class of layout/summary_leaderboard_fragment: the tab row include (frameLayout),
 * the pager and the close button.
 */
public class SummaryLeaderboardFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits under the root in slot 0 and lands in slot 1. The size of 4 covers
        // slots 0 to 3 and must match the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"tablayout_with_divider"}, new int[] {1}, new int[] {R.layout.tablayout_with_divider});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.hofCloseBtn, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    public final app.quaranex.widgets.TabBinding frameLayout;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView hofCloseBtn;

    /**
     * Starts with every bit set, so a fresh binding counts as pending until executeBindings first
     * clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SummaryLeaderboardFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SummaryLeaderboardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.frameLayout = (app.quaranex.widgets.TabBinding) bindings[1];
        // Registers the include as a child, so its lifecycle owner and rebinds follow this
        // binding.
        setContainedBinding(this.frameLayout);
        this.viewPager = (androidx.viewpager2.widget.ViewPager2) bindings[2];
        this.hofCloseBtn = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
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
        // The child is invalidated too, so hasPendingBindings stays true until executeBindings has
        // run the child through executeBindingsOn.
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
        // This binding's own bits are read under the lock. The child is asked only when they are
        // zero.
        return frameLayout.hasPendingBindings();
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
        executeBindingsOn(frameLayout);
    }
}
