/*
 * Declares the manager row's view fields and item slot. The implementation class supplies them
 * from its binding slots and sets the hint in setItem.
 */
package profilebinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.user.ManagerField;

/** The data-binding class of layout/profile_edit_manager_field: the field's layout and its value, which a tap opens for choosing. */
public abstract class ProfileEditManagerFieldBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout managerFieldTIL;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView editText;

    /**
     * The row's manager field, written by the implementation's setItem together with the layout's
     * hint.
     */
    @Nullable
    protected ManagerField mItem;

    protected ProfileEditManagerFieldBinding(Object bindingComponent, View root, int localFieldCount,
            com.google.android.material.textfield.TextInputLayout managerFieldTIL, androidx.appcompat.widget.AppCompatTextView editText) {
        super(bindingComponent, root, localFieldCount);
        this.managerFieldTIL = managerFieldTIL;
        this.editText = editText;
    }

    public abstract void setItem(@Nullable ManagerField item);
}
