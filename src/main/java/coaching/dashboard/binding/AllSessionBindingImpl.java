/*
 * Binds the all-sessions widget layout. The constructor maps the view tree into nine slots,
 * registers the three included state layouts as contained bindings and marks everything dirty.
 * setItem, and whole-object changes reported by the includes, set bits in mDirtyFlags under the
 * instance lock and request a rebind. executeBindings takes and clears those bits, updates the
 * title only when the item or a full rebind is pending, and then runs the included bindings.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quaranex.widgets.EmptyViewActionBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import coaching.dashboard.widgets.WidgetTitleRowItem;
import coaching.dashboard.CoachingTitleAdapter;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.coaching.dashboard.R;
import dashboard.BR;

public class AllSessionBindingImpl extends AllSessionBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // 0x1: entityViewError, 0x2: emptyViewWithButton, 0x4: loadingView, 0x8: item, 0x10: full rebind
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView3;

    public AllSessionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slots 0 and 1 come from tagged views, 2–4 from the includes in sIncludes and 5–8 from
        // the ids in sViewsWithIds, so the count of 9 must cover the highest index in both tables.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private AllSessionBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 3 is the number of observed local fields; onFieldChange maps ids 0, 1 and 2 to
        // entityViewError, emptyViewWithButton and loadingView.
        super(bindingComponent, root, 3
                , (AppCompatTextView) bindings[1]
                , (LinearLayoutCompat) bindings[8]
                , (ConstraintLayout) bindings[6]
                , (EmptyViewActionBinding) bindings[2]
                , (EntityViewErrorBinding) bindings[3]
                , (LoadingViewBinding) bindings[4]
                , (SwipeRefreshLayout) bindings[5]
                , (MTRecyclerView) bindings[7]
                );
        this.titleText.setTag((Object) null);
        setContainedBinding(this.emptyViewWithButton);
        setContainedBinding(this.entityViewError);
        setContainedBinding(this.loadingView);
        FrameLayout frameLayout = (FrameLayout) bindings[0];
        this.mboundView3 = frameLayout;
        frameLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR, so item and include bits are replaced; 0x10 alone still
                // passes the 0x18 mask in executeBindings.
                mDirtyFlags = 0x10L;
        }
        this.emptyViewWithButton.invalidateAll();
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
        if (emptyViewWithButton.hasPendingBindings()) {
            return true;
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
        boolean variableSet = true;
        // Any id other than BR.item returns false, so the caller knows this layout has no such
        // variable; a value of the wrong type fails the cast with ClassCastException.
        if (BR.item == variableId) {
            setItem((WidgetTitleRowItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(WidgetTitleRowItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEntityViewError((EntityViewErrorBinding) object, fieldId);
            case 1 :
                return onChangeEmptyViewWithButton((EmptyViewActionBinding) object, fieldId);
            case 2 :
                return onChangeLoadingView((LoadingViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEntityViewError(EntityViewErrorBinding entityViewError, int fieldId) {
        // Only a whole-object change (BR._all) of the include sets its bit; any other field id
        // marks nothing and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEmptyViewWithButton(EmptyViewActionBinding emptyViewWithButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingView(LoadingViewBinding loadingView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setItem arriving during the bind
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WidgetTitleRowItem item = mItem;


        // 0x18 is item (0x8) plus full rebind (0x10). After only setItem the flags are 0x8, and
        // 0x8 & 0x18 = 0x8, so the title is rebound; a lone error-view change (0x1) gives 0 and
        // skips it, and a null item is passed to bindTitle as is.
        if ((dirtyFlags & 0x18L) != 0) {

            CoachingTitleAdapter.bindTitle(this.titleText, item);
        }
        // Runs regardless of this binding's flags, so changes inside an include are applied even
        // when only that include is dirty.
        executeBindingsOn(this.emptyViewWithButton);
        executeBindingsOn(this.entityViewError);
        executeBindingsOn(this.loadingView);
    }

    static {
        // The table is sized to the nine slots; setIncludes on slot 0 places the three layouts
        // inside the root and puts their bindings in slots 2, 3 and 4.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] {"empty_view_with_button", "entity_view_error", "loading_view"}, new int[] {2, 3, 4}, new int[] {com.caltavik.domain.ui.R.layout.empty_view_with_button, com.caltavik.domain.ui.R.layout.entity_view_error, com.caltavik.domain.ui.R.layout.loading_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.dataContainerView, 6);
        sViewsWithIds.put(R.id.upcomingSessionsRecyclerView, 7);
        sViewsWithIds.put(R.id.allSessionLayout, 8);
    }
}
