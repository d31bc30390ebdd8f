/*
 * Fills the manager row from its two slots and labels it with the manager field's name.
 * setVariable routes the item id to setItem, which writes the hint directly instead of scheduling
 * a rebind. So executeBindings is empty, no dirty flags exist, and hasPendingBindings always
 * returns false.
 */
package profilebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.user.ManagerField;
import com.caltavik.profile.R;

/** The data-binding implementation of layout/profile_edit_manager_field: the field's label is the row's (item) display name. */
public class ProfileEditManagerFieldBindingImpl extends ProfileEditManagerFieldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the inner text view carries an id. The root TextInputLayout sits in slot 0 and becomes
     * managerFieldTIL, giving two slots for mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editText, 1);
    }

    public ProfileEditManagerFieldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProfileEditManagerFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.textfield.TextInputLayout) bindings[0],
                (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.managerFieldTIL.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable ManagerField item) {
        this.mItem = item;
        // A null item clears the hint, so a row rebound without a manager field does not keep the
        // previous field's name.
        managerFieldTIL.setHint(item == null ? null : item.getDisplayName());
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
        // The item id is taken from app.binding.BR. Every other id returns false and leaves the
        // stored item as it was.
        if (app.binding.BR.item == variableId) {
            setItem((ManagerField) variable);
            return true;
        }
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
