/*
 * Connects the password page to an AccountPasswordFragmentViewModel: the views are found once,
 * then each pass reads the model and pushes its state into the views. setViewModel stores the
 * model, marks the binding dirty and schedules executeBindings. A change to the observed loading
 * state reaches onFieldChange, which marks the binding dirty again and leads to another pass.
 * Until a model is set, a pass only clears the flag and touches no view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.caltavik.android.login.password.AccountPasswordFragmentViewModel;
import com.caltavik.login.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of layout/fragment_password, the password page of the account password screen. The password
 * field (slot 1) is bound both ways to the view model's field that getCredentials reads, the next button
 * (slot 2) is enabled while that field has text, and the forgot-password link (slot 3) asks for a reset.
 */
public class FragmentPasswordBinding extends ViewDataBinding {
    /**
     * These views carry no expressions and are found by id; their slots 4 to 8 follow the bound
     * views in slots 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tvGreetingPassword, 4);
        sViewsWithIds.put(R.id.tlPassword, 5);
        sViewsWithIds.put(R.id.errorProgress, 6);
        sViewsWithIds.put(R.id.pbResetPassword, 7);
        sViewsWithIds.put(R.id.tvLoginAsAnotherUser, 8);
    }

    @NonNull public final TextInputEditText accountPasswordFragentPasswordEt;
    @NonNull public final Button btnNextAccountPassword;
    @NonNull public final TextView tvForgetPassword;
    @NonNull public final TextView tvGreetingPassword;
    @NonNull public final TextInputLayout tlPassword;
    @NonNull public final ProgressBar errorProgress;
    @NonNull public final ProgressBar pbResetPassword;
    @NonNull public final TextView tvLoginAsAnotherUser;

    @Nullable
    AccountPasswordFragmentViewModel mViewModel;
    /**
     * True while a pass is pending. It starts true so the first pass binds the model, and each
     * read or write happens under this object's lock.
     */
    private boolean mDirty = true;

    public FragmentPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: index 0 holds the loading state that executeBindings registers.
        super(bindingComponent, root, 1);
        accountPasswordFragentPasswordEt = (TextInputEditText) bindings[1];
        btnNextAccountPassword = (Button) bindings[2];
        tvForgetPassword = (TextView) bindings[3];
        tvGreetingPassword = (TextView) bindings[4];
        tlPassword = (TextInputLayout) bindings[5];
        errorProgress = (ProgressBar) bindings[6];
        pbResetPassword = (ProgressBar) bindings[7];
        tvLoginAsAnotherUser = (TextView) bindings[8];
        // Clears the tags that mapBindings used to find the bound views.
        accountPasswordFragentPasswordEt.setTag(null);
        btnNextAccountPassword.setTag(null);
        tvForgetPassword.setTag(null);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This method is package-private, and setVariable returns false for every id, so the model can
     * only be set from code in this package.
     */
    void setViewModel(@Nullable AccountPasswordFragmentViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
        synchronized (this) {
            mDirty = true;
        }
        // Returning true tells the base class that the change matters, so it requests a rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before the model is read, so a change that arrives during the
            // pass sets it again and is not lost.
            mDirty = false;
        }
        final AccountPasswordFragmentViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Registers the loading state at local field 0, so its changes come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel.getLoadingState2());
        // Boolean.TRUE.equals treats null as false, so the button is disabled unless the state is
        // exactly true.
        btnNextAccountPassword.setEnabled(Boolean.TRUE.equals(viewModel.getLoadingState2().get()));
        TextViewBindingAdapter.setText(accountPasswordFragentPasswordEt, viewModel.getUsername().get());
        // Each edit copies the field's current text into the model's getUsername field. The
        // setText call above leaves the view alone when the text is already equal.
        TextViewBindingAdapter.setTextWatcher(accountPasswordFragentPasswordEt, null, null, null,
                () -> viewModel.getUsername().set(String.valueOf(accountPasswordFragentPasswordEt.getText())));
        tvForgetPassword.setOnClickListener(v -> viewModel.resetPassword());
    }
}
