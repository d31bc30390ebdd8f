/*
 * Binds a file search result row to a FilesSearchVO. setSearchVo stores the item and sets bit 0x1,
 * while invalidateAll sets 0x2. When either bit is set, executeBindings hands the whole item to
 * three WelbeTraAdapter methods for the two icons and the title. It also sets the subtitle from
 * the item's getLoTitle through TextBindingAdapters. No fields are observed, so only setter calls
 * or invalidation trigger a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.vos.search.FilesSearchVO;
import adapters.TextBindingAdapters;
import app.welbetra.di.WelbeTraAdapter;

public class FilesSearchBindingImpl extends FilesSearchItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The guideline carries an id but no binding expressions, so it is found by id into slot
        // 5. Its tag is not cleared below.
        sViewsWithIds.put(R.id.guideline, 5);
    }

    public FilesSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: tagged views 0 to 4, where slot 0 is the root, plus the guideline in slot 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FilesSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order of the superclass constructor's parameters, not in
        // slot order, so this cast order has to match that signature.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (Guideline) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            );
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout.setTag(null);
        this.trailingIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 55 is handled; any other id returns false.
        if (55 == variableId) {
            setSearchVo((FilesSearchVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSearchVo(FilesSearchVO SearchVo) {
        // Stored in the superclass field searchItem, which executeBindings reads back.
        this.searchItem = SearchVo;
        synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FilesSearchVO searchItem = this.searchItem;
        String subtitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the subtitle stays null, and the adapters below are still
                // called with the null item.
                if (searchItem != null) {
                    subtitle = searchItem.getLoTitle();
                }
        }
        // Both blocks use the same 0x3 mask, so a new item or a full invalidate refreshes all four
        // views together.
        if ((dirtyFlags & 0x3L) != 0) {

            WelbeTraAdapter.setFilesSearchStateIcon(this.iconImage, searchItem);
            WelbeTraAdapter.setFilesSearchText(this.titleText, searchItem);
            TextBindingAdapters.setText(this.subtitleText, subtitle);
            WelbeTraAdapter.setFilesSearchIcon(this.trailingIcon, searchItem);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
