/*
 * Binds the change-password screen. The constructor maps the layout's nine views by slot, adds a
 * text watcher to each of the three password fields and a click listener to the submit view. Each
 * of these reads the viewModel field when its event fires, so setViewModel, reached directly or
 * through setVariable, takes effect without a rebind. Typing writes the field's full text into the
 * matching holder of the model, and a tap calls submit(). The dirty flag only records whether
 * executeBindings has run since the last invalidateAll, because executeBindings writes nothing to
 * the views.
 */
package profilebinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.profile.password.change.ChangePasswordFragmentViewModel;
import com.caltavik.profile.R;

/**
 * The data-binding implementation of layout/change_password_fragment: the three password fields are bound both ways
 * to the view model's current, new and confirm passwords, and the submit button calls its submit().
 */
public class ChangePasswordFragmentBindingImpl extends ChangePasswordFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots. Slot 0 is the root LinearLayout, so the eight ids fill
     * slots 1 to 8 and mapBindings is asked for 9 slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.oldPasswordEt, 1);
        sViewsWithIds.put(R.id.passwordVisibilityIcon, 2);
        sViewsWithIds.put(R.id.oldPasswordTil, 3);
        sViewsWithIds.put(R.id.newPasswordEt, 4);
        sViewsWithIds.put(R.id.newPasswordTil, 5);
        sViewsWithIds.put(R.id.confirmPasswordEt, 6);
        sViewsWithIds.put(R.id.confirmPasswordTil, 7);
        sViewsWithIds.put(R.id.confirmPasswordSubmitIv, 8);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final View submitView;

    public ChangePasswordFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 1 to 7 go to the superclass constructor. Slot 8, the submit icon, is kept only as a
     * plain View to carry the click listener.
     */
    private ChangePasswordFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.textfield.TextInputEditText) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (com.google.android.material.textfield.TextInputLayout) bindings[3], (com.google.android.material.textfield.TextInputEditText) bindings[4], (com.google.android.material.textfield.TextInputLayout) bindings[5], (com.google.android.material.textfield.TextInputEditText) bindings[6], (com.google.android.material.textfield.TextInputLayout) bindings[7]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitView = (View) bindings[8];
        bindText(currentPasswordEditText, 0);
        bindText(newPasswordEditText, 1);
        bindText(confirmPasswordEditText, 2);
        submitView.setOnClickListener(v -> {
            if (viewModel != null) viewModel.submit();
        });
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll lowers it to 1 and
     * executeBindings then clears it to 0. As a result, hasPendingBindings is true from
     * construction until the first rebind runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** The field's text goes to the view model's current (0), new (1) or confirm (2) password as it is typed. */
    private void bindText(android.widget.EditText field, int which) {
        field.addTextChangedListener(new android.text.TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(android.text.Editable text) {
                // The field is read once so that the null check and the write use the same model
                // even if setViewModel runs in between. With no model the keystroke is dropped,
                // not queued. Any which other than 0 or 1 writes the confirm password.
                ChangePasswordFragmentViewModel model = viewModel;
                if (model == null) return;
                (which == 0 ? model.getCurrentPassword() : which == 1 ? model.getNewPassword() : model.getConfirmPassword())
                        .set(text.toString());
            }
        });
    }

    /**
     * Only stores the model and requests no rebind, since the watchers and the submit listener
     * look it up on each event.
     */
    public void setViewModel(@Nullable ChangePasswordFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // profile.BR.viewModel is 110. Any other id returns false, telling the caller this layout
        // has no such variable.
        if (profile.BR.viewModel == variableId) {
            setViewModel((ChangePasswordFragmentViewModel) variable);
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
