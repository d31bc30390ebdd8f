/*
 * Binds layout/search_manager_item, a LinearLayout root with name and e-mail TextViews, to a
 * ManagerRowItem. mapBindings fills a three-slot array (the root at 0, the two text views at the
 * slots sViewsWithIds gives their ids) and the private constructor unpacks it. The generic
 * setVariable routes the item id to setItem, which writes both texts straight away instead of
 * through executeBindings, so no dirty flags are kept and nothing is reported pending.
 */
package profilebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.user.ManagerDetails;
import com.caltavik.profile.R;

import profile.search.managers.ManagerRowItem;

/** The data-binding class of layout/search_manager_item: the found manager's (item) name and e-mail. */
public class SearchManagerItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The numbers are slots in the bindings array: slot 0 is the root, so two ids make the
        // size 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.name, 1);
        sViewsWithIds.put(R.id.email, 2);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView name;
    @NonNull
    public final android.widget.TextView email;

    public SearchManagerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SearchManagerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name = (android.widget.TextView) bindings[1];
        this.email = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(@Nullable ManagerRowItem item) {
        // A null item, or an item whose manager details are null, sets both texts to null, which a
        // TextView shows as empty.
        ManagerDetails manager = item == null ? null : item.getManagerDetails();
        name.setText(manager == null ? null : manager.getName());
        email.setText(manager == null ? null : manager.getEmail());
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (app.binding.BR.item == variableId) {
            setItem((ManagerRowItem) variable);
            return true;
        }
        // Any other variable id is not this layout's, and false tells the caller it was not
        // applied.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
