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
    public final androidx.appcompat.widget.AppCompatTextView resultsTitle;
    @NonNull
    public final android.widget.FrameLayout dataContainerView;
    @NonNull
    public final NestedScrollBinding emptyViewModel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView resultsSubtitle;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView rvResults;
    @NonNull
    public final android.widget.TextView title;

    @Nullable
    protected java.lang.Boolean mShowEmptyState;
    @Nullable
    protected java.lang.Boolean mShowRemoteResults;
    @Nullable
    protected TopResultsVo mTopResults;

    protected SearchResultsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView resultsTitle, android.widget.FrameLayout dataContainerView, NestedScrollBinding emptyViewModel, androidx.appcompat.widget.AppCompatTextView resultsSubtitle, com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView rvResults, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.resultsTitle = resultsTitle;
        this.dataContainerView = dataContainerView;
        this.emptyViewModel = emptyViewModel;
        this.resultsSubtitle = resultsSubtitle;
        this.rvResults = rvResults;
        this.title = title;
    }

    public abstract void setShowEmptyState(@Nullable java.lang.Boolean showEmptyState);

    @Nullable
    public java.lang.Boolean getShowEmptyState() {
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
        return ViewDataBinding.<SearchResultsBinding>inflateInternal(inflater, R.layout.learner_search_child_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<SearchResultsBinding>inflateInternal(inflater, R.layout.learner_search_child_layout, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static SearchResultsBinding bind(@NonNull View view) {
        return (SearchResultsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.learner_search_child_layout);
    }
}
