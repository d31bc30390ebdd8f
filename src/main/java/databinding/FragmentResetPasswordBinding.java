/*
 * Connects the reset-password form to a ResetPasswordFragmentViewModel and embeds the binding of
 * the included link-sent page. setVariable with BR.viewModel, or setViewModel directly, stores the
 * model and schedules executeBindings. Each pass pushes every text field's value into its view and
 * installs watchers that write each edit back; two of the watchers also report changes to the
 * model. No observable is registered, so later changes in the model reach the views only when the
 * binding is invalidated again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caltavik.android.login.resetpassword.ResetPasswordFragmentViewModel;
import com.caltavik.login.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import login.BR;

/**
 * Binding of layout/fragment_reset_password: a flipper (slot 0) over the form and the included
 * link-sent page (slot 5). The e-mail (slot 1), new password (slot 2) and confirmation (slot 3) fields
 * are bound both ways to the view model's fields, the two password fields also report each edit, and
 * the go button (slot 4) submits the form.
 */
public class FragmentResetPasswordBinding extends ViewDataBinding {
    /**
     * Ten slots: 0 to 5 hold the bound views and the include, and 6 to 9 hold plain views found by
     * id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The fragment_login_check_mail layout included inside the view in slot 0 gets its own
        // binding, stored in slot 5.
        sIncludes.setIncludes(0, new String[] {"fragment_login_check_mail"}, new int[] {5},
                new int[] {R.layout.fragment_login_check_mail});
        sViewsWithIds.put(R.id.submitButton, 6);
        sViewsWithIds.put(R.id.emailLayout, 7);
        sViewsWithIds.put(R.id.newPasswordLayout, 8);
        sViewsWithIds.put(R.id.confirmPasswordLayout, 9);
    }

    @NonNull public final ViewFlipper flipper;
    @NonNull public final TextInputEditText emailEt;
    @NonNull public final TextInputEditText resetPasswordEt;
    @NonNull public final TextInputEditText passwordEt;
    @NonNull public final Button confirmPasswordGoIB;
    @NonNull public final FragmentLoginCheckMailBinding linkSentLayout;
    @NonNull public final ImageView submitButton;
    @NonNull public final TextInputLayout emailLayout;
    @NonNull public final TextInputLayout newPasswordLayout;
    @NonNull public final TextInputLayout confirmPasswordLayout;

    @Nullable
    protected ResetPasswordFragmentViewModel mViewModel;
    private boolean mDirty = true;

    public FragmentResetPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so no observable is registered for change tracking.
        super(bindingComponent, root, 0);
        flipper = (ViewFlipper) bindings[0];
        emailEt = (TextInputEditText) bindings[1];
        resetPasswordEt = (TextInputEditText) bindings[2];
        passwordEt = (TextInputEditText) bindings[3];
        confirmPasswordGoIB = (Button) bindings[4];
        linkSentLayout = (FragmentLoginCheckMailBinding) bindings[5];
        submitButton = (ImageView) bindings[6];
        emailLayout = (TextInputLayout) bindings[7];
        newPasswordLayout = (TextInputLayout) bindings[8];
        confirmPasswordLayout = (TextInputLayout) bindings[9];
        // Marks linkSentLayout as contained in this binding, so the rebind requests it makes are
        // passed up to this one.
        setContainedBinding(linkSentLayout);
        flipper.setTag(null);
        emailEt.setTag(null);
        resetPasswordEt.setTag(null);
        passwordEt.setTag(null);
        confirmPasswordGoIB.setTag(null);
        // Stores this binding on the root so DataBindingUtil can find it from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public ResetPasswordFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable ResetPasswordFragmentViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false, and the model is left unchanged.
        if (BR.viewModel != variableId) {
            return false;
        }
        // A value of another type fails this cast with ClassCastException. Null clears the model,
        // after which executeBindings binds nothing.
        setViewModel((ResetPasswordFragmentViewModel) variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered fields, there is no change that should trigger a rebind.
        return false;
    }

    /** Shows the field's value in the view and writes each edit back to it. */
    private static void bindText(EditText view, ObservableField<String> field,
            @Nullable TextViewBindingAdapter.OnTextChanged onTextChanged) {
        // setText returns early when the view already shows an equal text, so a repeated pass does
        // not reset the cursor.
        TextViewBindingAdapter.setText(view, field.get());
        // On each change, the given onTextChanged callback runs first, then the last listener
        // copies the view's text into the field.
        TextViewBindingAdapter.setTextWatcher(view, null, onTextChanged, null,
                () -> field.set(String.valueOf(view.getText())));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        // The model is read once into a final local, so every listener installed in this pass uses
        // the same model.
        final ResetPasswordFragmentViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        bindText(emailEt, viewModel.getEmail(), null);
        // Besides the write-back, each edit of the new password passes the full text to
        // onNewPasswordChanged.
        bindText(resetPasswordEt, viewModel.getNewPassword(),
                (s, start, before, count) -> viewModel.onNewPasswordChanged(s));
        bindText(passwordEt, viewModel.getPassword(),
                (s, start, before, count) -> viewModel.onPasswordTextChanged(s));
        // Tapping the go button calls triggerSubmit. submitButton in slot 6 gets no listener here.
        confirmPasswordGoIB.setOnClickListener(v -> viewModel.triggerSubmit());
    }
}
