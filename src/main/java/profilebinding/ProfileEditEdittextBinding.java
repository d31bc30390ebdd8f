/*
 * Binds one editable text row of the profile edit list. The constructor maps two slots and adds a
 * text watcher that forwards the whole text, together with the current field, to the view model's
 * updateProfileField. setItem applies the label and enabled state at once, and setViewModel only
 * stores the model, so the two may arrive in either order. executeBindings has nothing to do, and
 * hasPendingBindings reports false.
 */
package profilebinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.user.ProfileFields;
import com.caltavik.android.modules.profile.edit.ProfileEditFragmentViewModel;
import com.caltavik.profile.R;

/**
 * The data-binding class of layout/profile_edit_edittext: the field's label is its display name, and what is typed goes
 * to the view model's updateProfileField for the row's field (item).
 */
public class ProfileEditEdittextBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileNameValue, 1);
    }

    @NonNull
    public final com.google.android.material.textfield.TextInputLayout profileNameValueTil;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText profileNameValue;

    @Nullable
    protected ProfileEditFragmentViewModel mViewModel;
    @Nullable
    protected ProfileFields mItem;

    public ProfileEditEdittextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProfileEditEdittextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.profileNameValueTil = (com.google.android.material.textfield.TextInputLayout) bindings[0];
        this.profileNameValueTil.setTag(null);
        this.profileNameValue = (com.google.android.material.textfield.TextInputEditText) bindings[1];
        profileNameValue.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            // Fires after every change, typed or set from code, and reads both fields at that
            // moment. While either the model or the field is missing, the text is not forwarded
            // and is not replayed later.
            @Override public void afterTextChanged(Editable text) {
                if (mViewModel != null && mItem != null) mViewModel.updateProfileField(text.toString(), mItem);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(@Nullable ProfileEditFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    public void setItem(@Nullable ProfileFields item) {
        this.mItem = item;
        profileNameValueTil.setHint(item == null ? null : item.getDisplayName());
        // The input is enabled only when the field lets learners edit it and the row is in the
        // EDIT view; a null item disables it. For example, a field with learnersCanEdit true but
        // another view type stays disabled.
        profileNameValue.setEnabled(item != null && item.getLearnersCanEdit()
                && item.getViewType() == com.caltavik.android.database.entities.user.ProfileViewState.EDIT);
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
        // viewModel (110) is matched in profile.BR and item in app.binding.BR. Unmatched ids
        // return false.
        if (profile.BR.viewModel == variableId) {
            setViewModel((ProfileEditFragmentViewModel) variable);
            return true;
        }
        if (app.binding.BR.item == variableId) {
            setItem((ProfileFields) variable);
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
