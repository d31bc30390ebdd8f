/*
 * Binds the session-review screen layout. The constructor maps ten slots, registers the error and
 * loading includes as contained bindings and queues a full bind. setReviewType sets a dirty bit
 * and requests a rebind; executeBindings then writes the header text and toolbar title from that
 * type through ReviewBinder before running both includes. A whole-object change of either include
 * sets that include's bit through onFieldChange.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.coaching.destination.ReviewBinder;
import dashboard.BR;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession;

public class SessionReviewBindingImpl extends SessionReviewBinding {
    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsMap;
    // 0x1: entityViewError, 0x2: loadingView, 0x8: reviewType, 0x10: full rebind
    private long mDirtyFlags = -1;
    private final ConstraintLayout rootLayout;

    public SessionReviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots 0–2 are tagged views (root, header text, toolbar), 3–4 the includes from
        // includedLayouts and 5–9 the views listed by id in viewIdsMap, hence the count of 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewIdsMap));
    }

    private SessionReviewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Two observed local fields: id 0 is entityViewError and id 1 is loadingView, matching
        // onFieldChange.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[6]
                , (CollapsingToolbarLayout) bindings[7]
                , (CoordinatorLayout) bindings[5]
                , (EntityViewErrorBinding) bindings[3]
                , (AppCompatTextView) bindings[1]
                , (LoadingViewBinding) bindings[4]
                , (MTRecyclerView) bindings[9]
                , (AppCompatTextView) bindings[8]
                , (Toolbar) bindings[2]
                );
        setContainedBinding(this.entityViewError);
        this.headerText.setTag((Object) null);
        setContainedBinding(this.loadingView);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        // Only views found by tag have their tags cleared; the id-mapped views in slots 5–9 are
        // left as they are.
        this.toolbar.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-rebind flag, which the 0x18 mask in
                // executeBindings accepts.
                mDirtyFlags = 0x10L;
        }
        this.entityViewError.invalidateAll();
        this.loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (entityViewError.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts exactly two ids, reviewCount and reviewType, returning true for either and false
        // for every other id; a value of the wrong type fails its cast.
        if (BR.reviewCount == variableId) {
            setReviewCount((Integer) variable);
        }
        else {
            if (BR.reviewType != variableId) {
                return false;
            }
            setReviewType((CoachingSession.ReviewType) variable);
        }
        return true;
    }

    @Override
    public void setReviewType(CoachingSession.ReviewType ReviewType) {
        // A null type is stored and later passed as null to both ReviewBinder calls.
        this.mReviewType = ReviewType;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.reviewType);
        super.requestRebind();
    }

    public void setReviewCount(Integer ReviewCount) {
        this.mReviewCount = ReviewCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntityViewError((EntityViewErrorBinding) object, fieldId);
            case 1 :
                return onChangeLoadingView((LoadingViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEntityViewError(EntityViewErrorBinding entityViewError, int fieldId) {
        // Only BR._all counts as a change of the include; other field ids leave the flags
        // untouched and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingView(LoadingViewBinding loadingView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setReviewType during the bind sets a fresh
        // bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CoachingSession.ReviewType reviewType = mReviewType;


        // 0x18 is reviewType (0x8) plus full rebind (0x10). Flags of 0x2 from a loading-view
        // change give 0x2 & 0x18 = 0, so the header and toolbar are left as they are while the
        // includes still run.
        if ((dirtyFlags & 0x18L) != 0) {

            ReviewBinder.setReviewStateTitle(this.headerText, reviewType);
            ReviewBinder.setToolbarReviewTitle(this.toolbar, reviewType);
        }
        // Runs regardless of this binding's flags, so changes inside either include are applied
        // even when only that include is dirty.
        executeBindingsOn(this.entityViewError);
        executeBindingsOn(this.loadingView);
    }

    static {
        // setIncludes on slot 0 puts the error and loading layouts inside the root and assigns
        // their bindings to slots 3 and 4.
        includedLayouts = new IncludedLayouts(10);
        includedLayouts.setIncludes(0, new String[] {"entity_view_error", "loading_view"}, new int[] {3, 4}, new int[] {com.caltavik.domain.ui.R.layout.entity_view_error, com.caltavik.domain.ui.R.layout.loading_view});
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.dataContainerView, 5);
        viewIdsMap.put(R.id.appbar, 6);
        viewIdsMap.put(R.id.collapsingToolbar, 7);
        viewIdsMap.put(R.id.titleTv, 8);
        viewIdsMap.put(R.id.sessionListView, 9);
    }
}
