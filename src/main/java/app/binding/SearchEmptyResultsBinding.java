/*
 * Binds a search section that shows either a results layout or an included empty-results view.
 * Three setters mark bits 0x2, 0x4 and 0x8 for the page type, title and index. invalidateAll marks
 * 0x10, and a change reported by the included binding marks 0x1. executeBindings forwards the
 * title and index to the included binding and sets the subtitle message from the page type. It
 * then picks which of the two views is visible from whether a title exists and whether the index
 * is below 3.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.search.LearnerSearchFragment;
import app.search.SearchPageType;
import app.util.ViewVisibilityUtils;

public class SearchEmptyResultsBinding extends SectionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots. The root in slot 0 includes empty_results_search into slot 3. The image and
        // text views with ids go to slots 4 and 5, and slots 1 and 2 are tagged views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(
            0, new String[]{"empty_results_search"},
            new int[]{3},
            new int[]{R.layout.empty_results_search});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseEmptyViewImage, 4);
        sViewsWithIds.put(R.id.baseEmptyViewText, 5);
    }

    private final RelativeLayout resultsLayout;

    public SearchEmptyResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SearchEmptyResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single id, 0, that onFieldChange handles for the
        // included binding.
        super(bindingComponent, root, 1
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[2]
            , (EmptyResultsSearchBinding) bindings[3]
            , (FrameLayout) bindings[0]
            );
        this.subtitleText.setTag(null);
        // Registers the included binding as contained; its bindings are then run by
        // executeBindingsOn at the end of executeBindings.
        setContainedBinding(emptyState);
        this.resultsLayout = (RelativeLayout) bindings[1];
        this.resultsLayout.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit. Every mask tested in executeBindings includes it,
                // except the branch bits added inside that method.
                mDirtyFlags = 0x10L;
        }
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 75, 76 and 77 map to the three setters. Other ids return false, and a value of the
        // wrong type throws at the cast.
        if (75 == variableId) {
            setSectionItem((SearchPageType) variable);
        }
        else if (76 == variableId) {
            setSectionTitle((String) variable);
        }
        else if (77 == variableId) {
            setSectionIndex((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSectionItem(SearchPageType SectionItem) {
        this.sectionItem = SectionItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setSectionTitle(String SectionTitle) {
        this.sectionTitle = SectionTitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    @Override
    public void setSectionIndex(Integer SectionIndex) {
        this.sectionIndex = SectionIndex;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyState((EmptyResultsSearchBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 from the included binding marks bit 0x1, and the method returns true for it.
     */
    private boolean onChangeEmptyState(EmptyResultsSearchBinding Emptystate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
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
        SearchPageType sectionItem = this.sectionItem;
        String sectionTitle = this.sectionTitle;
        Integer sectionIndex = this.sectionIndex;
        boolean sectionTitleIsNull = false;
        boolean sectionTitleNotNull = false;
        boolean sectionIndexLessThanThree = false;
        boolean sectionIndexNotLessThanThree = false;
        boolean resultsVisible = false;
        boolean emptyStateVisible = false;

        // Bits 0x20 to 0x100 are never stored in mDirtyFlags. They are added only to the local
        // copy, to record which branch the title check chose. A null title adds 0x40 and 0x80; a
        // non-null title adds 0x20 and 0x100.
        if ((dirtyFlags & 0x1cL) != 0) {

            sectionTitleIsNull = (sectionTitle) == (null);
            sectionTitleNotNull = (sectionTitle) != (null);
            if ((dirtyFlags & 0x1cL) != 0) {
                if (sectionTitleIsNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                dirtyFlags |= sectionTitleNotNull ? 0x100L : 0x80L;
            }
        }

        // The index matters only when a title exists, which is when 0x20 or 0x100 was added.
        // safeUnbox turns a null index into 0, so a titled section with no index counts as below
        // 3.
        if ((dirtyFlags & 0x120L) != 0) {
            sectionIndexLessThanThree = ViewDataBinding.safeUnbox(sectionIndex) < 3;
            if ((dirtyFlags & 0x20L) != 0) {
                sectionIndexNotLessThanThree = !sectionIndexLessThanThree;
            }
        }

        // A titled section with an index below 3 shows the empty-state view instead of the results layout.
        if ((dirtyFlags & 0x1cL) != 0) {
            // Example: title "Files" with index 1 gives resultsVisible false and emptyStateVisible
            // true, and with index 4 gives the reverse. A null title gives resultsVisible true and
            // emptyStateVisible false whatever the index.
            resultsVisible = sectionTitleIsNull ? true : sectionIndexNotLessThanThree;
            emptyStateVisible = sectionTitleNotNull ? sectionIndexLessThanThree : false;
        }
        // A page type change (0x2) or a full refresh updates only the subtitle message.
        if ((dirtyFlags & 0x12L) != 0) {

            LearnerSearchFragment.bindEmptyMessage(this.subtitleText, sectionItem);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.emptyState.setTitle(sectionTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.emptyState.setIndex(sectionIndex);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The included view is shown or hidden through its binding's root view.
            ViewVisibilityUtils.setVisibleOrGone(this.emptyState.getRoot(), emptyStateVisible);
            ViewVisibilityUtils.setVisibleOrGone(this.resultsLayout, resultsVisible);
        }
        // Runs after setTitle and setIndex above, so the included binding binds the values just
        // passed to it.
        executeBindingsOn(emptyState);
    }
    /**
     * All bits start set. The constructor's invalidateAll replaces them with 0x10.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
