/*
 * Binds the coaching dashboard layout by locating its views and three included layouts and
 * tracking changes in a bit mask guarded by the instance lock. On each binding pass it sets the
 * title text and toolbar title from the review type, then runs the included bindings.
 * setReviewType and invalidateAll set bits and request a rebind, and onFieldChange sets bits when
 * an included binding reports a whole-object change. executeBindings takes and clears the mask
 * under the lock before it reads mReviewType. The bits are 0x1 for the error layout, 0x2 for tabs,
 * 0x4 for loading, 0x8 for the review type and 0x10 for full invalidation.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession;

import bindingids.BR;
import app.coaching.destination.ReviewBinder;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.quaranex.widgets.TabBinding;

public class CoachingDashboardBinding extends CoachingDashboardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots hold every view and included binding that mapBindings returns. Index 0, the
        // root ConstraintLayout, hosts the error and loading includes in slots 5 and 6, and index
        // 3, the LinearLayout, hosts the tab layout include in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"entity_view_error", "loading_view"},
            new int[] {5, 6},
            new int[] {com.caltavik.domain.ui.R.layout.entity_view_error,
                com.caltavik.domain.ui.R.layout.loading_view});
        sIncludes.setIncludes(3, 
            new String[] {"tablayout_with_divider"},
            new int[] {4},
            new int[] {com.caltavik.domain.ui.R.layout.tablayout_with_divider});
        // Views reached by plain id fill slots 7 to 11. Slots 1 and 2, the title and toolbar, are
        // not listed here, so mapBindings finds them through their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataContainerView, 7);
        sViewsWithIds.put(R.id.appbar, 8);
        sViewsWithIds.put(R.id.collapsingToolbar, 9);
        sViewsWithIds.put(R.id.refreshLayout, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }
    private final ConstraintLayout mboundView0;
    private final LinearLayout mboundView3;

    public CoachingDashboardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The slot numbers here must agree with sIncludes and sViewsWithIds. For example, slot 7,
     * mapped from dataContainerView, is passed as the CoordinatorLayout for coordinator.
     */
    private CoachingDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (AppCompatTextView) bindings[1]
            , (AppBarLayout) bindings[8]
            , (CollapsingToolbarLayout) bindings[9]
            , (CoordinatorLayout) bindings[7]
            , (EntityViewErrorBinding) bindings[5]
            , (TabBinding) bindings[4]
            , (LoadingViewBinding) bindings[6]
            , (SwipeRefreshLayout) bindings[10]
            , (Toolbar) bindings[2]
            , (ViewPager2) bindings[11]
            );
        // Clears the binding tags that mapBindings used to find these views, leaving each view's
        // tag free for other use.
        this.mTitle.setTag(null);
        // Registers each included binding as a child of this one, so its changes are reported back
        // through onFieldChange with local field ids 0 to 2.
        setContainedBinding(this.mErrorBinding);
        setContainedBinding(this.mTabsBinding);
        setContainedBinding(this.mLoadingBinding);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mToolbar.setTag(null);
        // Tags the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Runs last, after all fields are assigned, because invalidateAll calls into the three
        // included bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: a full invalidation replaces any pending bits
                // with 0x10, which executeBindings treats like a review-type change. The included
                // bindings are invalidated separately below.
                mDirtyFlags = 0x10L;
        }
        mTabsBinding.invalidateAll();
        mErrorBinding.invalidateAll();
        mLoadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mTabsBinding.hasPendingBindings()) {
            return true;
        }
        if (mErrorBinding.hasPendingBindings()) {
            return true;
        }
        if (mLoadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.reviewType == variableId) {
            setReviewType((CoachingSession.ReviewType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewType(CoachingSession.ReviewType ReviewType) {
        // The field is written before the bit is set, so a pass that clears the mask and then
        // reads mReviewType sees the new value.
        this.mReviewType = ReviewType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.reviewType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 correspond to the error, tabs and loading bindings; any other
        // id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorBinding((EntityViewErrorBinding) object, fieldId);
            case 1 :
                return onChangeTabsBinding((TabBinding) object, fieldId);
            case 2 :
                return onChangeLoadingBinding((LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorBinding(EntityViewErrorBinding ErrorBinding, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit. A change to a single property of the
        // included binding returns false and schedules nothing here.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeTabsBinding(TabBinding TabsBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeLoadingBinding(LoadingViewBinding LoadingBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoachingSession.ReviewType viewModelReviewType = mReviewType;

        // The mask 0x18 covers both the review-type bit and the full-invalidation bit, so the
        // title and toolbar are refreshed after setReviewType or invalidateAll. They are not
        // refreshed when only an included binding changed; for example, a mask of 0x2 skips them.
        if ((dirtyFlags & 0x18L) != 0) {

            ReviewBinder.setReviewStateSessionTitle(this.mTitle, viewModelReviewType);
            ReviewBinder.setToolbarSessionTitle(this.mToolbar, viewModelReviewType);
        }
        // The included bindings run on every pass, whichever bits were set, so their own pending
        // changes are applied together with this layout's.
        executeBindingsOn(mTabsBinding);
        executeBindingsOn(mErrorBinding);
        executeBindingsOn(mLoadingBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
