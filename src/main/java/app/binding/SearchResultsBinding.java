/*
 * Declares the views of a search results layout and six nullable state values. The views are an
 * offline message, a results container and list, a title, a got-it text and an included
 * empty-state binding. Empty state, remote results and top results have abstract setters, which
 * subclasses implement, and plain getters here. The loading flag, search tab and result count are
 * held only as protected fields. The static factories inflate or bind learner_search_child_layout
 * with the default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.R;

import app.search.SearchPageType;
import app.util.ViewVisibilityUtils;
import com.caltavik.android.vos.search.TopResultsVo;

/**
 * The views and variables of layout/learner_search_child_layout, which SearchResultsBindingImpl binds.
 */
public abstract class SearchResultsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView offlineMessage;
    @NonNull
    public final android.widget.FrameLayout resultsContainer;
    /**
     * This is the included layout's own binding, so its views are reached through this object
     * rather than through a view field here.
     */
    @NonNull
    public final NestedScrollBinding emptyViewModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView gotItText;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView resultsList;
    @NonNull
    public final android.widget.TextView resultsTitle;

    /**
     * These are boxed values, so null is a separate state from false or zero, and binding code
     * reading them has to handle it.
     */
    @Nullable
    protected java.lang.Boolean mShowEmptyState;
    @Nullable
    protected java.lang.Boolean mShowRemoteResults;
    @Nullable
    protected TopResultsVo mTopResults;
    @Nullable
    protected java.lang.Boolean mIsLoading;
    @Nullable
    protected SearchPageType mSearchTab;
    @Nullable
    protected java.lang.Integer mResultCount;

    protected SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView offlineMessage, android.widget.FrameLayout resultsContainer, NestedScrollBinding emptyViewModel, androidx.appcompat.widget.AppCompatTextView gotItText, com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView resultsList, android.widget.TextView resultsTitle) {
        // Stores the views in the order the subclass passes them; nothing here checks them for
        // null despite the annotations.
        super(_bindingComponent, _root, _localFieldCount);
        this.offlineMessage = offlineMessage;
        this.resultsContainer = resultsContainer;
        this.emptyViewModel = emptyViewModel;
        this.gotItText = gotItText;
        this.resultsList = resultsList;
        this.resultsTitle = resultsTitle;
    }

    /**
     * Abstract, so the concrete binding decides how a new value reaches the views.
     */
    public abstract void setShowEmptyState(@Nullable java.lang.Boolean showEmptyState);

    @Nullable
    public java.lang.Boolean getShowEmptyState() {
        // Returns the stored field, which is null until something assigns it.
        return mShowEmptyState;
    }

    public abstract void setShowRemoteResults(@Nullable java.lang.Boolean showRemoteResults);

    @Nullable
    public java.lang.Boolean getShowRemoteResults() {
        return mShowRemoteResults;
    }

    public abstract void setTopResults(@Nullable TopResultsVo topResults);

    @Nullable
    public TopResultsVo getTopResults() {
        return mTopResults;
    }

    @NonNull
    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The view is attached to root only when attachToRoot is true; otherwise root provides
        // layout params.
        return ViewDataBinding.<SearchResultsBinding>inflateInternal(inflater, R.layout.learner_search_child_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<SearchResultsBinding>inflateInternal(inflater, R.layout.learner_search_child_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultsBinding bind(@NonNull View view) {
        // The view must be the root of learner_search_child_layout; the cast fails for any other
        // binding type.
        return (SearchResultsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.learner_search_child_layout);
    }
}
