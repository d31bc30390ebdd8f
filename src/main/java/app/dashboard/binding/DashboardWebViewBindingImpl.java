/*
 * Locates the dashboard web-view layout's views, makes its three included sub-bindings children of
 * this binding, and refreshes them. The static tables give each view a slot: slot 0 is the root,
 * slots 1 to 3 are included layouts, and slots 4 to 6 are views found by id. The dirty mask uses
 * 0x8 for a full refresh and 0x1, 0x2 and 0x4 for changes to the error, empty and loading
 * children. executeBindings clears the mask and forwards to the children, since this binding has
 * no variable of its own.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dashboard.BR;
import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.ErrorViewBlueBtnBinding;
import app.quaranex.widgets.LoadingViewBinding;

import com.caltavik.android.modules.dashboard.webview.DashboardWebViewSticky;
import com.caltavik.readiness.dashboard.R;

public class DashboardWebViewBindingImpl extends DashboardWebViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Seven slots, 0 to 6; this must match the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The three arrays are parallel: tag, slot and layout resource, all included inside slot
        // 0. So empty_view_v2 fills slot 3, which the constructor casts to
        // EmptyViewWithTitleBinding.
        sIncludes.setIncludes(
                0,
                new String[]{
                        "loading_view",
                        "error_view_blue_btn",
                        "empty_view_v2"
                },
                new int[]{
                        1,
                        2,
                        3
                },
                new int[]{
                        com.caltavik.domain.ui.R.layout.loading_view,
                        com.caltavik.domain.ui.R.layout.error_view_blue_btn,
                        com.caltavik.domain.ui.R.layout.empty_view_v2
                }
        );
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataContainerView, 4);
        sViewsWithIds.put(R.id.compose_view, 5);
        sViewsWithIds.put(R.id.noInternetConnectionSticky, 6);
    }

    public DashboardWebViewBindingImpl(
            @NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root
    ) {
        // Mapping happens inside the argument list because the base constructor needs the located
        // views, and Java allows no statements before this(...).
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds)
        );
    }

    private DashboardWebViewBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        // Arguments follow the base constructor's order, not slot order: compose view 5, container
        // 4, empty 3, error 2, loading 1, sticky 6.
        super(
                bindingComponent,
                root,
                3,
                (ComposeView) bindings[5],
                (FrameLayout) bindings[4],
                (EmptyViewWithTitleBinding) bindings[3],
                (ErrorViewBlueBtnBinding) bindings[2],
                (LoadingViewBinding) bindings[1],
                (DashboardWebViewSticky) bindings[6]
        );
        // Makes this binding the parent of each sub-binding; the executeBindingsOn calls below
        // then drive them.
        setContainedBinding(this.emptyView);
        setContainedBinding(this.errorView);
        setContainedBinding(this.loadingView);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Has no bindable variables: every id is reported as handled and nothing is stored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed, because the 0x8 bit stands for everything, so any earlier child
            // bits are dropped. The children are invalidated before requestRebind schedules the
            // pass.
            mDirtyFlags = 8L;
        }
        loadingView.invalidateAll();
        errorView.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the order error 0, empty 1, loading 2, which differs from the include
        // slot order. Any other id returns false, meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeErrorView((ErrorViewBlueBtnBinding) object, fieldId);
            case 1 :
                return onChangeEmptyView((EmptyViewWithTitleBinding) object, fieldId);
            case 2 :
                return onChangeLoadingView((LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorView(ErrorViewBlueBtnBinding ErrorView, int fieldId) {
        // Only a whole-object change of the child marks it dirty. For example, a mask of 0x8
        // becomes 0x9 after the error view reports BR._all. A specific property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyView(EmptyViewWithTitleBinding EmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingView(LoadingViewBinding LoadingView, int fieldId) {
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
        synchronized(this) {
            // Cleared before the children run, so a change arriving mid-pass sets a fresh bit. No
            // view of this binding is updated; only each child's pending bindings run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingView);
        executeBindingsOn(errorView);
        executeBindingsOn(emptyView);
    }
}
