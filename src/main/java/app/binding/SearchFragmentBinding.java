/*
 * Binds the search screen and forwards three values into two included layouts.
 * search_empty_results and asset_no_internet_empty_view are included inside the FrameLayout at
 * slot 1 and become the header and footer bindings. The setters store the result count, empty
 * count and search text in inherited fields, set one dirty bit each and request a rebind.
 * executeBindings pushes only the changed values into the header and footer and then runs their
 * pending bindings, and invalidateAll and hasPendingBindings also cover both children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.search.KeyboardDismissFrameLayout;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public class SearchFragmentBinding extends CategoryListBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  private final KeyboardDismissFrameLayout mboundView0;

  private final FrameLayout mboundView1;

  // Bits 0-1: included bindings, bits 2-4: resultCount, emptyCount, searchText, 0x20: rebind everything
  private long mDirtyFlags = -1L;

  static {
    // Ten slots match the count passed to mapBindings; the included layouts go into slots 2 and 3
    // under parent slot 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(1, new String[] { "search_empty_results", "asset_no_internet_empty_view" }, new int[] { 2, 3 }, new int[] { R.layout.search_empty_results, R.layout.asset_no_internet_empty_view });
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mainView, 4);
    sViewsWithIds.put(R.id.chipView, 5);
    sViewsWithIds.put(R.id.viewPager, 6);
    sViewsWithIds.put(R.id.searchSuggestions, 7);
    sViewsWithIds.put(R.id.emptyDataParent, 8);
    sViewsWithIds.put(R.id.loadingContainerView, 9);
  }

  public SearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SearchFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // There are two observed local fields: 0 is footer and 1 is header, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2
        , (ChipGroup) bindings[5]
        , (NestedScrollBinding) bindings[3]
        , (NestedScrollView) bindings[8]
        , (ProgressBar) bindings[9]
        , (RelativeLayout) bindings[4]
        , (SectionItemBinding) bindings[2]
        , (MTRecyclerView) bindings[7]
        , (ViewPager2) bindings[6]
        );
    // Registers the footer as a child binding of this one; the header is registered the same way
    // below.
    setContainedBinding(this.footer);
    this.mboundView0 = (KeyboardDismissFrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    setContainedBinding(this.header);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 32;
    }
    // Children are invalidated along with this binding, so a full rebind also refreshes the
    // included layouts.
    header.invalidateAll();
    footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in either child counts as pending here, since this binding's executeBindings
    // runs theirs.
    if (header.hasPendingBindings()) {
        return true;
    }
    if (footer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 77, 3 and 76 map to the result count, empty count and search text; other ids return
    // false.
    if (77 == variableId) {
      setResultCount((Integer) variable);
    }
    else if (3 == variableId) {
      setEmptyCount((Integer) variable);
    }
    else if (76 == variableId) {
      setSearchText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

    public void setResultCount(Integer ResultCount) {
        // The value lands in the inherited pageCount field, which executeBindings reads as the
        // result count.
        pageCount = ResultCount;
        synchronized(this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    public void setEmptyCount(Integer EmptyCount) {
        columnCount = EmptyCount;
        synchronized(this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setSearchText(String SearchText) {
        title = SearchText;
        synchronized(this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeEmptyResults((NestedScrollBinding) object, fieldId);
      case 1 :
        return onChangeSectionContainer((SectionItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeEmptyResults(NestedScrollBinding EmptyResults, int fieldId) {
    // Only field id 0 of a child marks its bit; any other child property change returns false and
    // triggers nothing here.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSectionContainer(SectionItemBinding SectionContainer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer resultCountValue = pageCount;
    java.lang.Integer emptyCountValue = columnCount;
    java.lang.String searchTextValue = title;
    // Each mask combines one variable's bit with the full-rebind bit 0x20: 0x24 for the result
    // count, 0x28 for the empty count and 0x30 for the search text. Example: after only
    // setSearchText the flags are 0x10, so just setSectionTitle runs.
    long dirtyFlagsResultCount = dirtyFlags & 0x24;
    String searchTextValueConvSectionTitleSearchTextJavaLangString = null;
    long dirtyFlagsResultCountSearchText = dirtyFlags & 0x30;
    if ((dirtyFlags & 0x28) != 0) {
      // The empty count is handed to the footer as its position.
      this.footer.setPosition(emptyCountValue);
    }
    if (dirtyFlagsResultCountSearchText != 0) {
      searchTextValueConvSectionTitleSearchTextJavaLangString = searchTextValue;
      this.header.setSectionTitle(searchTextValueConvSectionTitleSearchTextJavaLangString);
    }
    if (dirtyFlagsResultCount != 0) {
      this.header.setSectionIndex(resultCountValue);
    }
    // Children execute after their variables are set, so they render the new values in the same
    // pass.
    ViewDataBinding.executeBindingsOn(header);
    ViewDataBinding.executeBindingsOn(footer);
  }
}
