/*
 * Declares the view fields and item slot of the profile dropdown row. The implementation class
 * fills them from its binding slots and decides what setItem shows.
 */
package profilebinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.user.ProfileFields;

/** The data-binding class of layout/profile_edit_dropdown: the field's layout and its value, which a tap opens for choosing. */
public abstract class ProfileEditDropdownBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout profileNameValueTil;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView editText;

    /**
     * The row's field, written by the implementation's setItem just before it updates the layout's
     * hint.
     */
    @Nullable
    protected ProfileFields mItem;

    protected ProfileEditDropdownBinding(Object bindingComponent, View root, int localFieldCount,
            com.google.android.material.textfield.TextInputLayout profileNameValueTil, androidx.appcompat.widget.AppCompatTextView editText) {
        super(bindingComponent, root, localFieldCount);
        this.profileNameValueTil = profileNameValueTil;
        this.editText = editText;
    }

    public abstract void setItem(@Nullable ProfileFields item);
}
