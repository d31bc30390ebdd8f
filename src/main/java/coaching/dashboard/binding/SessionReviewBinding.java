/*
 * Abstract view holder for the session-review screen. It exposes the app bar, collapsing toolbar,
 * toolbar, title and header texts, session list and the included error and loading bindings as
 * final fields, and keeps a review type and a review count. setReviewType is left to the subclass,
 * which also binds the type into the header and toolbar; getReviewType returns the stored value.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession;

public abstract class SessionReviewBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final EntityViewErrorBinding entityViewError;
    public final AppCompatTextView headerText;
    public final LoadingViewBinding loadingView;
    /**
     * Set through setReviewCount in the subclass.
     */
    protected Integer mReviewCount;
    /**
     * Null until setReviewType runs, so getReviewType can return null.
     */
    protected CoachingSession.ReviewType mReviewType;
    public final MTRecyclerView sessionListView;
    public final AppCompatTextView titleText;
    public final Toolbar toolbar;

    /**
     * Only stores the view references; the subclass maps and casts them from the inflated layout.
     */
    protected SessionReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinatorLayout, EntityViewErrorBinding entityViewError,
            AppCompatTextView headerText, LoadingViewBinding loadingView,
            MTRecyclerView sessionListView, AppCompatTextView titleText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.entityViewError = entityViewError;
        this.headerText = headerText;
        this.loadingView = loadingView;
        this.sessionListView = sessionListView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    public abstract void setReviewType(CoachingSession.ReviewType reviewType);

    /**
     * Returns the last value given to setReviewType, read without taking the instance lock.
     */
    public CoachingSession.ReviewType getReviewType() {
        return mReviewType;
    }
}
