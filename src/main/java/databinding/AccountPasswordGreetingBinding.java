/*
 * Wraps the views of the greeting page on the account password screen. The constructor lets
 * mapBindings gather the four id-mapped views into slots 1 to 4 of a five-slot array, casts them
 * into public fields and tags the root with this binding. The layout has no variables and no
 * observed fields, so every binding hook does nothing and reports nothing pending.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.login.R;

/**
 * Binding of layout/account_password_greeting, the page the account password screen flips to after a
 * password reset request. It binds no variables; the screen sets its texts.
 */
public class AccountPasswordGreetingBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 holds the root, and no
     * field reads it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.tvGreetingName, 2);
        sViewsWithIds.put(R.id.tvNotYouAccountPassword, 3);
        sViewsWithIds.put(R.id.tvLoginAs, 4);
    }

    @NonNull public final ImageView ivBack;
    @NonNull public final TextView tvGreetingName;
    @NonNull public final TextView tvNotYouAccountPassword;
    @NonNull public final TextView tvLoginAs;

    public AccountPasswordGreetingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, plus the four views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AccountPasswordGreetingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, since nothing in this layout is bound to data.
        super(bindingComponent, root, 0);
        ivBack = (ImageView) bindings[1];
        tvGreetingName = (TextView) bindings[2];
        tvNotYouAccountPassword = (TextView) bindings[3];
        tvLoginAs = (TextView) bindings[4];
        // Clears the tag the layout carried, then setRootTag stores this binding on the root so it
        // can be looked up from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted; false tells the caller the value was ignored.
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
