/*
 * Binds one Searchable to a search result row. setVariable sends id 55 to setSearchable, which
 * stores the item in mSearchItem, marks bit 0x1 and requests a rebind. executeBindings then reads
 * the item's type, display title and locked status, turns them into visibility for the leading and
 * trailing icons, and hands the item and its title to the search adapter and text helpers. The
 * views fill five slots with the root first, and no id table is passed.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import app.search.SearchResultAdapter;
import com.caltavik.android.vos.search.Searchable;
import com.caltavik.android.vos.search.SearchableType;

public class SearchableItemBinding extends SuggestionsSearchRowBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;

    public SearchableItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SearchableItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is not passed up; slots 4, 1, 2 and 3 go to the superclass in that
        // order.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.leadingIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.trailingIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 0x2, which with setSearchable's 0x1 forms the 0x3 mask that guards every
            // step of executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (55 == variableId) {
            setSearchable((com.caltavik.android.vos.search.Searchable) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSearchable(@Nullable Searchable Searchable) {
        this.mSearchItem = Searchable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under one lock, so a setSearchable call during this
        // pass keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltavik.android.vos.search.Searchable Searchable = this.mSearchItem;
        int visibleOrGoneSearchItemSearchableTypeEntitySearchItemIsLockedStatus = 0;
        java.lang.String searchItemGetDisplayTitle = null;
        SearchableType searchItemSearchableType = null;
        int visibleOrGoneSearchItemIsLockedStatusSearchItemSearchableTypeEntity = 0;
        boolean flag = false;
        boolean searchItemIsLockedStatus = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null Searchable the type stays null and the locked status stays false.
            if (Searchable != null) {
                searchItemSearchableType = Searchable.getSearchableType();
                searchItemGetDisplayTitle = Searchable.getDisplayTitle();
                searchItemIsLockedStatus = Searchable.isLockedStatus();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (searchItemIsLockedStatus) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read searchItem.searchableType != (SearchableType.ENTITY)
            flag = (searchItemSearchableType) != (SearchableType.ENTITY);
            // read searchItem.isLockedStatus() ? View.VISIBLE : View.INVISIBLE
            visibleOrGoneSearchItemIsLockedStatusSearchItemSearchableTypeEntity = (searchItemIsLockedStatus) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
            if ((dirtyFlags & 0x3L) != 0) {
                if (flag) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read searchItem.searchableType != (SearchableType.ENTITY) ? View.VISIBLE : View.INVISIBLE
            visibleOrGoneSearchItemSearchableTypeEntitySearchItemIsLockedStatus = (flag) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.leadingIcon.setVisibility(visibleOrGoneSearchItemIsLockedStatusSearchItemSearchableTypeEntity);
            this.trailingIcon.setVisibility(visibleOrGoneSearchItemSearchableTypeEntitySearchItemIsLockedStatus);
            // The trailing icon's image and the title view's label both come from the whole
            // Searchable, while subtitleText shows only getDisplayTitle.
            SearchResultAdapter.setIcon(this.trailingIcon, Searchable);
            SearchResultAdapter.setLabel(this.titleText, Searchable);
            TextBindingAdapters.setText(this.subtitleText, searchItemGetDisplayTitle);
        }
    }
}
