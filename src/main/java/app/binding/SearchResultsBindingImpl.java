/*
 * Binds the search results screen from six variables: loading state, top results, selected tab,
 * the empty-state and remote-results switches, and a result count. Each setter sets its own bit in
 * mDirtyFlags (0x2 through 0x40, with 0x80 for full invalidation) and requests a rebind.
 * executeBindings copies the bits and derives a chain of booleans that decides whether
 * offlineMessage and gotItText show. It also switches between the loading and content containers
 * and pushes the tab and count into two included layouts, which are invalidated, checked and
 * executed together with this binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.search.SearchPageType;
import app.util.ViewVisibilityUtils;
import com.harley_davidson.hdu.R;
import com.caltavik.android.vos.search.TopResultsVo;

public class SearchResultsBindingImpl extends SearchResultsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 includes asset_no_internet_empty_view at index 6 (emptyViewModel), and slot 4
        // includes search_empty_results at index 5. Indexes 7 to 9 are id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"asset_no_internet_empty_view"}, new int[]{6}, new int[]{R.layout.asset_no_internet_empty_view});
        sIncludes.setIncludes(4, new String[]{"search_empty_results"}, new int[]{5}, new int[]{R.layout.search_empty_results});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataContainerView, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.rvResults, 9);
    }

    private final android.widget.FrameLayout mboundView0;
    private final androidx.core.widget.NestedScrollView mboundView4;
    private long mDirtyFlags = -1L;
    /**
     * Binding of the included search_empty_results layout. It receives searchTab and is
     * invalidated, checked and executed along with this binding.
     */
    private final SectionItemBinding searchEmptyResultsBinding;

    public SearchResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SearchResultsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: local id 0 is emptyViewModel, handled in onFieldChange.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatTextView) bindings[2], (android.widget.FrameLayout) bindings[7], (NestedScrollBinding) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[9], (android.widget.TextView) bindings[8]);
        this.offlineMessage.setTag(null);
        setContainedBinding(this.emptyViewModel);
        this.gotItText.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (androidx.core.widget.NestedScrollView) bindings[4];
        this.mboundView4.setTag(null);
        this.searchEmptyResultsBinding = (SectionItemBinding) bindings[5];
        setContainedBinding(this.searchEmptyResultsBinding);
        setRootTag(root);
        invalidateAll();
    }

    private final android.widget.RelativeLayout mboundView1;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 alone is enough because every view-update mask (0x82, 0xdc, 0xa0 and 0x88)
            // contains it.
            mDirtyFlags = 128L;
        }
        searchEmptyResultsBinding.invalidateAll();
        emptyViewModel.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, since executeBindings runs both.
        if (searchEmptyResultsBinding.hasPendingBindings()) {
            return true;
        }
        if (emptyViewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 32, 100, 58, 26, 3 and 92 select the six variables. Any other id returns false.
        if (32 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        } else if (100 == variableId) {
            setTopResults((TopResultsVo) variable);
        } else if (58 == variableId) {
            setSearchTab((app.search.SearchPageType) variable);
        } else if (26 == variableId) {
            setShowEmptyState((java.lang.Boolean) variable);
        } else if (3 == variableId) {
            setResultCount((java.lang.Integer) variable);
        } else if (92 == variableId) {
            setShowRemoteResults((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowEmptyState(java.lang.Boolean ShowEmptyState) {
        this.mShowEmptyState = ShowEmptyState;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setShowRemoteResults(java.lang.Boolean ShowRemoteResults) {
        this.mShowRemoteResults = ShowRemoteResults;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }

    @Override
    public void setTopResults(TopResultsVo TopResults) {
        this.mTopResults = TopResults;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        super.requestRebind();
    }

    public void setResultCount(java.lang.Integer ResultCount) {
        this.mResultCount = ResultCount;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setIsLoading(java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    public void setSearchTab(app.search.SearchPageType SearchTab) {
        this.mSearchTab = SearchTab;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEmptyViewModel((NestedScrollBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeEmptyViewModel(NestedScrollBinding EmptyViewModel, int fieldId) {
        // A whole-object change (field id 0) on emptyViewModel sets 0x1 and asks for a rebind. 0x1
        // is in none of the masks, so that pass only reruns the included bindings at the end.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock so that a setter racing with this pass schedules the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = mIsLoading;
        TopResultsVo topResults = mTopResults;
        SearchPageType searchTab = mSearchTab;
        java.lang.Boolean showEmptyState = mShowEmptyState;
        java.lang.Integer resultCount = mResultCount;
        java.lang.Boolean showRemoteResults = mShowRemoteResults;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsLoadingBooleanFalse = false;
        boolean topResultsAreLocalResults = false;
        int topResultsTotalAssets = 0;
        boolean topResultsHasAssets = false;
        boolean localResultsWithAssets = false;
        boolean safeUnboxShowRemoteResults = false;
        boolean remoteResultsWithAssets = false;
        boolean searchTabAssets = false;
        boolean assetsTabResults = false;
        boolean safeUnboxShowEmptyState = false;
        boolean resultsHeaderVisible = false;


        // Mask 0x82 means isLoading changed or a full invalidation is pending. safeUnbox turns a
        // null Boolean into false, so a null isLoading counts as not loading.
        if ((dirtyFlags & 0x82L) != 0) {

            // read !safeUnbox(isLoading)
            androidxDatabindingViewDataBindingSafeUnboxIsLoadingBooleanFalse = !ViewDataBinding.safeUnbox(isLoading);
        }


        // 0xdc groups every input of the header chain: topResults 0x4, searchTab 0x8,
        // showEmptyState 0x10, showRemoteResults 0x40 and invalidation 0x80. Each step OR-s a
        // branch bit into the local flags (0x200, 0x8000, 0x2000, 0x800 for true), so the next
        // input is read only when the previous step came out true.
        if ((dirtyFlags & 0xdcL) != 0) {


                if (topResults != null) {
                    // read topResults.areLocalResults
                    topResultsAreLocalResults = topResults.getAreLocalResults();
                }
            if ((dirtyFlags & 0xdcL) != 0) {
                if (topResultsAreLocalResults) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }


        // totalAssets is read only for local results (0x200). Any nonzero count counts as having
        // assets.
        if ((dirtyFlags & 0x200L) != 0) {

                if (topResults != null) {
                    // read topResults.totalAssets
                    topResultsTotalAssets = topResults.getTotalAssets();
                }
            topResultsHasAssets = topResultsTotalAssets != 0;
        }


        if ((dirtyFlags & 0xdcL) != 0) {
            localResultsWithAssets = (topResultsAreLocalResults) ? (topResultsHasAssets) : (false);
            if ((dirtyFlags & 0xdcL) != 0) {
                if (localResultsWithAssets) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }


        // showRemoteResults is unboxed only when local results have assets (0x8000); otherwise it
        // stays false.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read safeUnbox(showRemoteResults)
            safeUnboxShowRemoteResults = ViewDataBinding.safeUnbox(showRemoteResults);
        }


        if ((dirtyFlags & 0xdcL) != 0) {
            remoteResultsWithAssets = (localResultsWithAssets) ? (safeUnboxShowRemoteResults) : (false);
            if ((dirtyFlags & 0xdcL) != 0) {
                if (remoteResultsWithAssets) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }


        // The tab is compared with ASSETS only when remote results with assets apply (0x2000).
        if ((dirtyFlags & 0x2000L) != 0) {
            searchTabAssets = searchTab == SearchPageType.ASSETS;
        }


        if ((dirtyFlags & 0xdcL) != 0) {
            assetsTabResults = (remoteResultsWithAssets) ? (searchTabAssets) : (false);
            if ((dirtyFlags & 0xdcL) != 0) {
                if (assetsTabResults) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }


        // showEmptyState is unboxed only when the assets-tab condition holds (0x800).
        if ((dirtyFlags & 0x800L) != 0) {
            // read safeUnbox(showEmptyState)
            safeUnboxShowEmptyState = ViewDataBinding.safeUnbox(showEmptyState);
        }


        // Example: local results with totalAssets 3, showRemoteResults true, tab ASSETS and
        // showEmptyState true give true. totalAssets 0 or any other tab gives false, which hides
        // both text views.
        if ((dirtyFlags & 0xdcL) != 0) {
            resultsHeaderVisible = (assetsTabResults) ? (safeUnboxShowEmptyState) : (false);
        }

        if ((dirtyFlags & 0xdcL) != 0) {

            ViewVisibilityUtils.setVisibleOrGone(this.offlineMessage, resultsHeaderVisible);
            ViewVisibilityUtils.setVisibleOrGone(this.gotItText, resultsHeaderVisible);
        }
        // Mask 0xa0 means resultCount changed or a full invalidation is pending. The count,
        // possibly null, becomes the included empty view's position.
        if ((dirtyFlags & 0xa0L) != 0) {

            this.emptyViewModel.setPosition(resultCount);
        }
        // mboundView1 shows when not loading and mboundView4 when loading. The second call
        // receives isLoading as the Boolean itself, not the unboxed value.
        if ((dirtyFlags & 0x82L) != 0) {

            ViewVisibilityUtils.setVisibleOrGone(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxIsLoadingBooleanFalse);
            ViewVisibilityUtils.setVisibleOrGone(this.mboundView4, isLoading);
        }
        // Mask 0x88 means the selected tab changed or a full invalidation is pending; the tab is
        // handed to the included empty-results layout.
        if ((dirtyFlags & 0x88L) != 0) {

            this.searchEmptyResultsBinding.setSectionItem(searchTab);
        }
        // The included layouts bind after this binding has pushed their new values, so they see
        // the current tab and count.
        ViewDataBinding.executeBindingsOn(this.searchEmptyResultsBinding);
        ViewDataBinding.executeBindingsOn(emptyViewModel);
    }
}
