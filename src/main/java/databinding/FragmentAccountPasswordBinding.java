/*
 * Binds the account password screen: a flipper that holds two included pages, each with its own
 * binding. The constructor gets both child bindings from mapBindings and registers each as
 * contained, so their rebind requests go through this binding. setViewModel hands the model to the
 * password page, while setUser writes the user's full name into the greeting page's name text at
 * once instead of waiting for a rebind. Pending checks and execution follow only the password
 * page, because the greeting binding always reports nothing pending.
 */
package databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.login.password.AccountPasswordFragmentViewModel;
import com.caltavik.login.R;

import contract.LoginUserInfo;
import login.BR;

/**
 * Binding of layout/fragment_account_password: a flipper (slot 0) over the included password page
 * (slot 1), which gets the view model, and the included page shown after a reset request (slot 2).
 */
public class FragmentAccountPasswordBinding extends ViewDataBinding {
    /**
     * Three slots: 0 for the flipper, 1 and 2 for the included bindings; the include tags inside
     * slot 0 name which layout fills each slot.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(3);
    static {
        sIncludes.setIncludes(0, new String[] {"fragment_password", "account_password_greeting"},
                new int[] {1, 2}, new int[] {R.layout.fragment_password, R.layout.account_password_greeting});
    }

    @NonNull public final ViewFlipper vfParent;
    @NonNull public final FragmentPasswordBinding passwordLayoutContainer;
    @NonNull public final AccountPasswordGreetingBinding incGreetingAccountPassword;

    @Nullable
    protected AccountPasswordFragmentViewModel mViewModel;
    @Nullable
    protected LoginUserInfo mUser;

    public FragmentAccountPasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No id-mapped views; every field comes from the flipper or the includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private FragmentAccountPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        vfParent = (ViewFlipper) bindings[0];
        passwordLayoutContainer = (FragmentPasswordBinding) bindings[1];
        incGreetingAccountPassword = (AccountPasswordGreetingBinding) bindings[2];
        // Making this binding the container of each child routes the child's rebind requests here.
        setContainedBinding(passwordLayoutContainer);
        setContainedBinding(incGreetingAccountPassword);
        vfParent.setTag(null);
        setRootTag(root);
    }

    @Nullable
    public AccountPasswordFragmentViewModel getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable AccountPasswordFragmentViewModel viewModel) {
        mViewModel = viewModel;
        // This binding does not use the model itself; only the password page binds to it.
        passwordLayoutContainer.setViewModel(viewModel);
    }

    public void setUser(@Nullable LoginUserInfo user) {
        mUser = user;
        // A null user clears the name text.
        incGreetingAccountPassword.tvGreetingName.setText(user == null ? null : user.getFullName());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((AccountPasswordFragmentViewModel) variable);
        } else if (BR.user == variableId) {
            setUser((LoginUserInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        // This binding has no state of its own to reset, so it only invalidates both children.
        passwordLayoutContainer.invalidateAll();
        incGreetingAccountPassword.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the password page is asked, since the greeting binding always answers false.
        return passwordLayoutContainer.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the password page's pending bindings as part of this pass.
        executeBindingsOn(passwordLayoutContainer);
    }
}
