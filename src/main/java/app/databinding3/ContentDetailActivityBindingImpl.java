/*
 * Binds the content detail screen. It has no variables of its own but contains two included
 * layouts: a top bar, typed as QuizScoreBinding and placed under the toolbar, and a loading view
 * placed under the frame root. A whole-object change of either include sets that include's own
 * dirty bit, and invalidateAll sets bit 2 and invalidates both children. executeBindings clears
 * the bits and runs the top bar's pending bindings before the loading view's; hasPendingBindings
 * reports work in this binding or in either child.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.quaranex.widgets.LoadingViewBinding;
import app.databinding2.BR;
import com.google.android.material.navigation.NavigationView;
import com.caltavik.content.R;

public class ContentDetailActivityBindingImpl extends ContentDetailActivityBinding {
    @Override
    public boolean setVariable(int i, Object obj) {
        // Accepts every id and returns true without storing anything.
        return true;
    }

    /**
     * Seven slots: 0 is the root frame, 1 the toolbar, 2 the top-bar include, 3 the loading
     * include, and 4 to 6 are views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include at slot 3 sits inside slot 0, and the include at slot 2 sits inside slot 1,
        // the toolbar.
        sIncludes.setIncludes(0, new String[]{"loading_view"}, new int[]{3}, new int[]{com.caltavik.domain.ui.R.layout.loading_view});
        sIncludes.setIncludes(1, new String[]{"learning_object_content_top_bar"}, new int[]{2}, new int[]{R.layout.learning_object_content_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.drawerLayout, 4);
        sViewsWithIds.put(R.id.mainView, 5);
        sViewsWithIds.put(R.id.master_fragment_container, 6);
    }

    private final FrameLayout loadingContainer;
    private long mDirtyFlags = -1;

    public ContentDetailActivityBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    private ContentDetailActivityBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The local field count is 2: field 0 is the top bar and field 1 the loading view. Slot 5
        // is cast to ConstraintLayout, and slot 6, with id master_fragment_container, is cast to
        // NavigationView.
        super(dataBindingComponent, view, 2, (DrawerLayout) objArr[4], (QuizScoreBinding) objArr[2], (LoadingViewBinding) objArr[3], (ConstraintLayout) objArr[5], (NavigationView) objArr[6], (Toolbar) objArr[1]);
        setContainedBinding(this.topBar);
        setContainedBinding(this.loadingView);
        this.loadingContainer = (FrameLayout) objArr[0];
        this.loadingContainer.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the pending child bits 0 and 1 with bit 2; for example, flags 3 become 4.
            this.mDirtyFlags = 4;
        }
        this.topBar.invalidateAll();
        this.loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.topBar.hasPendingBindings()) {
            return true;
        }
        if (this.loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onChangeTopBar(QuizScoreBinding quizScoreBinding, int i) {
        // Only whole-object changes count, and a single-property notification returns false. A
        // top-bar change sets bit 0, so flags 4 become 5.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeLoadingView(LoadingViewBinding loadingViewBinding, int i) {
        // A loading-view change sets bit 1, so flags 0 become 2.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Field ids match the local field count: 0 is the top bar and 1 the loading view; any
        // other id returns false.
        switch (i) {
            case 0:
                return onChangeTopBar((QuizScoreBinding) obj, i2);
            case 1:
                return onChangeLoadingView((LoadingViewBinding) obj, i2);
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The top bar is rebound before the loading view.
        ViewDataBinding.executeBindingsOn(this.topBar);
        ViewDataBinding.executeBindingsOn(this.loadingView);
    }
}
