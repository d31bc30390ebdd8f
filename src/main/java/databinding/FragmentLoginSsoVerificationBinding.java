/*
 * Binds the verification layout without mapping any views: the constructor clears the root's
 * layout tag and stores this binding on it, with zero observed fields. Every hook is empty, so
 * variables are refused and nothing is ever pending.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_login_sso_verification: the progress shown while the code from the link is
 * checked. It binds no variables.
 */
public class FragmentLoginSsoVerificationBinding extends ViewDataBinding {

    public FragmentLoginSsoVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable ids exist for this layout, so every one is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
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
